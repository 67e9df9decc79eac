/*
 * Model filled by the JSON parser through its two @Key fields, answers and text, and read through
 * getters only. set and clone are overridden only to narrow their return type to Question.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * One element of QuizDescription.questions: the question text and its answer options.
 */
public final class Question extends GenericJson {

  @Key
  private List<String> answers;

  @Key
  private String text;

  public List<String> getAnswers() {
    return this.answers;
  }

  public String getText() {
    return this.text;
  }

  @Override
  public Question set(String fieldName, Object value) {
    return (Question) super.set(fieldName, value);
  }

  @Override
  public Question clone() {
    return (Question) super.clone();
  }
}
