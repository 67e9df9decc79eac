/*
 * Full description of a quiz as JSON: titles, image and video URLs, a featured flag, the campaign
 * end date, lots per referral, and nested lists of PrizeDescription and Question objects. The
 * parser fills it from the desc key of Quiz. All fields are read only through getters or the
 * generic set.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

import java.util.List;

public final class QuizDescription extends GenericJson {

  @SuppressWarnings("hiding")
  @Key("background_image_url")
  private String backgroundImageUrl;

  /**
   * campaign_end_date is parsed into DateTime and stays null if the key is missing.
   */
  @SuppressWarnings("hiding")
  @Key("campaign_end_date")
  private DateTime campaignEndDate;

  @Key
  private Boolean featured;

  @Key
  private String id;

  @SuppressWarnings("hiding")
  @Key("list_background_image_url")
  private String listBackgroundImageUrl;

  @SuppressWarnings("hiding")
  @Key("logo_image_url")
  private String logoImageUrl;

  /**
   * Boxed Integer, so a missing lots_per_referral key yields null rather than 0.
   */
  @SuppressWarnings("hiding")
  @Key("lots_per_referral")
  private Integer lotsPerReferral;

  @Key
  private List<PrizeDescription> prizes;

  /**
   * The parser learns the element type Question from this field's generic signature at run time,
   * and the static Data.nullOf call below adds a direct reference to that class.
   */
  @Key
  private List<Question> questions;

  @SuppressWarnings("hiding")
  @Key("secondary_background_image_url")
  private String secondaryBackgroundImageUrl;

  @SuppressWarnings("hiding")
  @Key("short_title")
  private String shortTitle;

  @Key
  private String title;

  @SuppressWarnings("hiding")
  @Key("video_url")
  private String videoUrl;
  
  static {
    // keeps the Question class referenced
    Data.nullOf(Question.class);
  }
  
  public String getBackgroundImageUrl() {
    return this.backgroundImageUrl;
  }
    
  public DateTime getCampaignEndDate() {
    return this.campaignEndDate;
  }
    
  public Boolean getFeatured() {
    return this.featured;
  }
  
  public String getId() {
    return this.id;
  }
  
  public String getListBackgroundImageUrl() {
    return this.listBackgroundImageUrl;
  }
  
  public String getLogoImageUrl() {
    return this.logoImageUrl;
  }
  
  public Integer getLotsPerReferral() {
    return this.lotsPerReferral;
  }
  
  public List<PrizeDescription> getPrizes() {
    return this.prizes;
  }
  
  public List<Question> getQuestions() {
    return this.questions;
  }
  
  public String getSecondaryBackgroundImageUrl() {
    return this.secondaryBackgroundImageUrl;
  }
  
  public String getShortTitle() {
    return this.shortTitle;
  }
  
  public String getTitle() {
    return this.title;
  }
  
  public String getVideoUrl() {
    return this.videoUrl;
  }
  
  @Override
  public QuizDescription set(String fieldName, Object value) {
    return (QuizDescription) super.set(fieldName, value);
  }

  @Override
  public QuizDescription clone() {
    return (QuizDescription) super.clone();
  }
}
