/*
 * Holds the answers key as a list of Booleans and the lots_won count; each stays null when its key
 * is absent.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class QuizResult extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<Boolean> answers;

  @SuppressWarnings("hiding")
  @Key("lots_won")
  private Integer lotsWon;

  public List<Boolean> getAnswers() {
    return this.answers;
  }
    
  /**
   * Boxed Integer, so unbox it only after a null check.
   */
  public Integer getLotsWon() {
    return this.lotsWon;
  }
    
  @Override
  public QuizResult set(String fieldName, Object value) {
    return (QuizResult) super.set(fieldName, value);
  }

  @Override
  public QuizResult clone() {
    return (QuizResult) super.clone();
  }
}
