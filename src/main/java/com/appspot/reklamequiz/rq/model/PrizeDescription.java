/*
 * Describes one prize in JSON form: amount, lots, texts, image URL, company, quiz id, type and end
 * date. It appears nested in Prize under desc and in the prizes list of QuizDescription, and it is
 * filled only by the JSON parser or by set.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

public final class PrizeDescription extends GenericJson {

  /**
   * Boxed Integer and Boolean fields stay null when their JSON key is absent instead of defaulting
   * to 0 or false, so check for null before unboxing.
   */
  @Key
  private Integer amount;

  @SuppressWarnings("hiding")
  @Key("background_image_url")
  private String backgroundImageUrl;

  @Key
  private String company;

  /**
   * Parsed into the library's DateTime, which reads an RFC 3339 date-time string.
   */
  @SuppressWarnings("hiding")
  @Key("end_date")
  private DateTime endDate;

  @Key
  private String instructions;

  @Key
  private Integer lots;

  @Key
  private String name;

  @SuppressWarnings("hiding")
  @Key("quiz_id")
  private String quizId;

  @SuppressWarnings("hiding")
  @Key("staff_activated")
  private Boolean staffActivated;

  @Key
  private String text;

  @Key
  private String title;

  @Key
  private String type;

  @SuppressWarnings("hiding")
  @Key("win_text")
  private String winText;

  public Integer getAmount() {
    return this.amount;
  }
    
  public String getBackgroundImageUrl() {
    return this.backgroundImageUrl;
  }
  
  public String getCompany() {
    return this.company;
  }
  
  public DateTime getEndDate() {
    return this.endDate;
  }
  
  public String getInstructions() {
    return this.instructions;
  }
  
  public Integer getLots() {
    return this.lots;
  }
  
  public String getName() {
    return this.name;
  }
  
  public String getQuizId() {
    return this.quizId;
  }
  
  public Boolean getStaffActivated() {
    return this.staffActivated;
  }
  
  public String getText() {
    return this.text;
  }
  
  public String getTitle() {
    return this.title;
  }
  
  public String getType() {
    return this.type;
  }
  
  public String getWinText() {
    return this.winText;
  }
  
  /**
   * set takes the JSON key name, such as end_date, not the Java field name, and the narrowed
   * return type lets calls chain without a cast.
   */
  @Override
  public PrizeDescription set(String fieldName, Object value) {
    return (PrizeDescription) super.set(fieldName, value);
  }

  @Override
  public PrizeDescription clone() {
    return (PrizeDescription) super.clone();
  }
}
