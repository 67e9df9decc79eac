package com.appspot.reklamequiz.rq;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;

/**
 * Base of the rq requests: path ids come from @Key fields, the content goes out as JSON and the
 * reply is parsed into the response class.
 */
public class RqRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  public RqRequest(Rq client, String method, String uriTemplate, Object content,
      Class<T> responseClass) {
    super(client, method, uriTemplate, content, responseClass);
  }

  @Override
  public final Rq getAbstractGoogleClient() {
    return (Rq) super.getAbstractGoogleClient();
  }

  @Override
  public RqRequest<T> set(String fieldName, Object value) {
    return (RqRequest<T>) super.set(fieldName, value);
  }
}
