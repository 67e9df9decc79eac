/*
 * A single prize as received in JSON: code, code type, state, id and a nested PrizeDescription
 * that the parser builds from the desc key. Fields have only getters, so values come from parsing
 * or from set(name, value).
 */
package com.appspot.reklamequiz.rq.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class Prize extends GenericJson {

  @Key
  private String code;

  @SuppressWarnings("hiding")
  @Key("code_type")
  private String codeType;

  @Key
  private PrizeDescription desc;

  @Key
  private String id;

  @Key
  private String state;

  public String getCode() {
    return this.code;
  }  
  
  public String getCodeType() {
    return this.codeType;
  }
  
  public PrizeDescription getDesc() {
    return this.desc;
  }
  
  public String getId() {
    return this.id;
  }
  
  public String getState() {
    return this.state;
  }
      
  @Override
  public Prize set(String fieldName, Object value) {
    return (Prize) super.set(fieldName, value);
  }

  @Override
  public Prize clone() {
    return (Prize) super.clone();
  }
}
