/*
 * Request body with one email key, built with the chaining setter and turned into JSON by the
 * library from the @Key field.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class LostPasswordRequest extends GenericJson {

  @Key
  private String email;

  public String getEmail() {
    return this.email;
  }
  
  /**
   * Returns this so the setter can be chained while the request is built.
   */
  public LostPasswordRequest setEmail(String email){
      this.email = email;
      return this;
  }
    
  @Override
  public LostPasswordRequest set(String fieldName, Object value) {
    return (LostPasswordRequest) super.set(fieldName, value);
  }

  @Override
  public LostPasswordRequest clone() {
    return (LostPasswordRequest) super.clone();
  }
}
