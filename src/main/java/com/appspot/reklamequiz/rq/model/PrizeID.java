/*
 * Declares no fields, so every key parsed into it lands in the inherited generic map and is read
 * back by name.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;

public final class PrizeID extends GenericJson {
  
  @Override
  public PrizeID set(String fieldName, Object value) {
    return (PrizeID) super.set(fieldName, value);
  }

  @Override
  public PrizeID clone() {
    return (PrizeID) super.clone();
  }
}
