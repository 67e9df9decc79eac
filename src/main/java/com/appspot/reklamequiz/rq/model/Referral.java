/*
 * Request body pairing the quiz_id and ref_id keys; it is built with the two chaining setters, has
 * no getters, and is serialized by the library.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class Referral extends GenericJson {
    
  @SuppressWarnings("hiding")
  @Key("quiz_id")   
  private String quizId;

  @Key("ref_id")   
  private String refId;
  
  public Referral setQuizId(String quizId){
      this.quizId = quizId;
      return this;
  }
  
  public Referral setRefId(String refId){
      this.refId = refId;
      return this;
  }
    
  @Override
  public Referral set(String fieldName, Object value) {
    return (Referral) super.set(fieldName, value);
  }

  @Override
  public Referral clone() {
    return (Referral) super.clone();
  }
}
