/*
 * Holds one token string read from a JSON response; the library's parser fills the @Key field by
 * matching the JSON key token, and no setter exists.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class AuthToken extends GenericJson {

  @Key
  private String token;

  public String getToken() {
    return this.token;
  }
    
  @Override
  public AuthToken set(String fieldName, Object value) {
    return (AuthToken) super.set(fieldName, value);
  }

  @Override
  public AuthToken clone() {
    return (AuthToken) super.clone();
  }
}
