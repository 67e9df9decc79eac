/*
 * Wraps the items array of a JSON prize list; the parser builds each Prize element from the List
 * generic type.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class PrizeList extends GenericJson {

  @Key
  private List<Prize> items;
  
  /**
   * Returns the list as parsed, or null if the items key was absent.
   */
  public List<Prize> getItems() {
    return this.items;
  }
  
  @Override
  public PrizeList set(String fieldName, Object value) {
    return (PrizeList) super.set(fieldName, value);
  }

  @Override
  public PrizeList clone() {
    return (PrizeList) super.clone();
  }
}
