/*
 * Holds an email and a password as @Key fields so the Google JSON library can serialize them. The
 * setters return this so calls can be chained. set and clone are overridden only to narrow their
 * return type from GenericJson to Credentials.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Request body of users.authenticate.
 */
public final class Credentials extends GenericJson {

  @Key
  private String email;

  @Key
  private String password;

  public String getEmail() {
    return this.email;
  }

  public String getPassword() {
    return this.password;
  }

  public Credentials setEmail(String email){
      this.email = email;
      return this;
  }

  public Credentials setPassword(String password){
      this.password = password;
      return this;
  }

  @Override
  public Credentials set(String fieldName, Object value) {
    return (Credentials) super.set(fieldName, value);
  }

  @Override
  public Credentials clone() {
    return (Credentials) super.clone();
  }
}
