/*
 * One quiz entry: its nested description, an active_quiz_id key, and counters for attempts used,
 * lots available and lots won. Instances appear as elements of QuizList. The counters are boxed
 * Integers, so a missing key leaves null rather than 0.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class Quiz extends GenericJson {

  @SuppressWarnings("hiding")
  @Key("active_quiz_id")
  private String activeQuizId;

  @SuppressWarnings("hiding")
  @Key("attempts_used")
  private Integer attemptsUsed;

  /**
   * Parsed into a nested QuizDescription object with its own key mapping.
   */
  @Key
  private QuizDescription desc;

  @SuppressWarnings("hiding")
  @Key("lots_available")
  private Integer lotsAvailable;

  @SuppressWarnings("hiding")
  @Key("lots_won")
  private Integer lotsWon;
  
  public String getActiveQuizId() {
    return this.activeQuizId;
  }
  
  public Integer getAttemptsUsed() {
    return this.attemptsUsed;
  }
  
  public QuizDescription getDesc() {
    return this.desc;
  }
  
  public Integer getLotsAvailable() {
    return this.lotsAvailable;
  }
  
  public Integer getLotsWon() {
    return this.lotsWon;
  }
    
  @Override
  public Quiz set(String fieldName, Object value) {
    return (Quiz) super.set(fieldName, value);
  }

  @Override
  public Quiz clone() {
    return (Quiz) super.clone();
  }
}
