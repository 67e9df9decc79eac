/*
 * Carries one url string parsed from JSON; set and clone are overridden only to return
 * ReferralLink so callers need no cast.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class ReferralLink extends GenericJson {
    
  @Key
  private String url;

  public String getUrl() {
    return this.url;
  }
    
  @Override
  public ReferralLink set(String fieldName, Object value) {
    return (ReferralLink) super.set(fieldName, value);
  }

  @Override
  public ReferralLink clone() {
    return (ReferralLink) super.clone();
  }
}
