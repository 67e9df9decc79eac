/*
 * Request body holding answer strings under the answers key; with a setter and no getter, it is
 * built and sent, not read.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class QuizAnswers extends GenericJson {
    
  @Key
  private List<String> answers;

  /**
   * Stores the caller's list itself, so later changes to that list show up when the body is
   * serialized.
   */
  public QuizAnswers setAnswers(List<String> answers){
      this.answers= answers;
      return this;
  }
    
  @Override
  public QuizAnswers set(String fieldName, Object value) {
    return (QuizAnswers) super.set(fieldName, value);
  }

  @Override
  public QuizAnswers clone() {
    return (QuizAnswers) super.clone();
  }
}
