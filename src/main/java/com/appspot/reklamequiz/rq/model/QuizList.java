/*
 * List of quizzes under the JSON items key, which can be parsed from a response or built locally
 * with setItems.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class QuizList extends GenericJson {

  @Key
  private List<Quiz> items;
  
  static {
    // keeps the Quiz class referenced
    Data.nullOf(Quiz.class);
  }

  public List<Quiz> getItems() {
    return this.items;
  }
 
  /**
   * Stores the given list itself and returns this so calls can be chained.
   */
  public QuizList setItems(List<Quiz> items){
      this.items=items;
      return this;
  }
    
  @Override
  public QuizList set(String fieldName, Object value) {
    return (QuizList) super.set(fieldName, value);
  }

  @Override
  public QuizList clone() {
    return (QuizList) super.clone();
  }
}
