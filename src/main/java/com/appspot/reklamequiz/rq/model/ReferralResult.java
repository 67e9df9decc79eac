/*
 * Holds the lots count from a referral response, read through one getter.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class ReferralResult extends GenericJson {
    
  /**
   * Boxed Integer that is null when the lots key is missing, so check it before unboxing.
   */
  @Key
  private Integer lots;

  public Integer getLots() {
    return this.lots;
  }
    
  @Override
  public ReferralResult set(String fieldName, Object value) {
    return (ReferralResult) super.set(fieldName, value);
  }

  @Override
  public ReferralResult clone() {
    return (ReferralResult) super.clone();
  }
}
