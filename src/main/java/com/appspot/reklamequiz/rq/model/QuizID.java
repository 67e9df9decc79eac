/*
 * Has no declared fields; any JSON keys parsed into it are held in the inherited map and read with
 * get by name.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;

public final class QuizID extends GenericJson {
    
  @Override
  public QuizID set(String fieldName, Object value) {
    return (QuizID) super.set(fieldName, value);
  }

  @Override
  public QuizID clone() {
    return (QuizID) super.clone();
  }
}
