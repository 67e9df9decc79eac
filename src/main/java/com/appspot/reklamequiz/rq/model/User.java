/*
 * Holds a user's fields as a GenericJson whose @Key fields the Google JSON client reads and writes
 * under the same names. The setters return this so calls can be chained, and set and clone only
 * cast the superclass result to User.
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

/**
 * Response of user.get and request body of user.update and users.add. Null fields are left out
 * of the serialized JSON.
 */
public final class User extends GenericJson {

  @Key
  private DateTime birthdate;

  @Key
  private String email;

  @Key
  private String gender;

  /**
   * This field has a getter but no setter, so it gets a value only from a parsed response or
   * through set("id", value).
   */
  @Key
  private String id;

  @Key
  private String name;

  @Key
  private String password;

  public DateTime getBirthdate() {
    return this.birthdate;
  }

  public String getEmail() {
    return this.email;
  }

  public String getGender() {
    return this.gender;
  }

  public String getId() {
    return this.id;
  }

  public String getName() {
    return this.name;
  }

  public String getPassword() {
    return this.password;
  }

  public User setBirthdate(DateTime birthdate){
      this.birthdate = birthdate;
      return this;
  }

  public User setEmail(String email){
      this.email = email;
      return this;
  }

  public User setGender(String gender){
      this.gender = gender;
      return this;
  }

  public User setName(String name){
      this.name = name;
      return this;
  }

  public User setPassword(String password){
      this.password = password;
      return this;
  }

  @Override
  public User set(String fieldName, Object value) {
    return (User) super.set(fieldName, value);
  }

  @Override
  public User clone() {
    return (User) super.clone();
  }
}
