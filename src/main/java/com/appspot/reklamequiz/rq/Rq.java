package com.appspot.reklamequiz.rq;

import com.appspot.reklamequiz.rq.model.AuthToken;
import com.appspot.reklamequiz.rq.model.Credentials;
import com.appspot.reklamequiz.rq.model.LostPasswordRequest;
import com.appspot.reklamequiz.rq.model.PrizeID;
import com.appspot.reklamequiz.rq.model.PrizeList;
import com.appspot.reklamequiz.rq.model.Quiz;
import com.appspot.reklamequiz.rq.model.QuizAnswers;
import com.appspot.reklamequiz.rq.model.QuizID;
import com.appspot.reklamequiz.rq.model.QuizList;
import com.appspot.reklamequiz.rq.model.QuizResult;
import com.appspot.reklamequiz.rq.model.Referral;
import com.appspot.reklamequiz.rq.model.ReferralLink;
import com.appspot.reklamequiz.rq.model.ReferralResult;
import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;

import java.io.IOException;

/**
 * Client for the rq API. Each collection accessor hands out request objects, and nothing goes over
 * the network until execute() is called on one.
 */
public class Rq extends AbstractGoogleJsonClient {

  static {
    // Requires google-api-client 1.x with minor version 15 or newer
    Preconditions.checkState(GoogleUtils.MAJOR_VERSION == 1 && GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. You need at least version 1.15 of google-api-client to run version 1.21.0 of the rq library.", GoogleUtils.VERSION);
  }

  /**
   * Package-private, so instances come only from Builder.build(). The root URL and service path
   * therefore always pass through the builder.
   */
  Rq(Builder builder) {
    super(builder);
  }

  /**
   * Runs for each request the collection methods build, after that request's constructor has
   * checked its required parameters. It only delegates, so any setting shared by every call
   * belongs here.
   */
  @Override
  protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
    super.initialize(httpClientRequest);
  }

  /**
   * An accessor for creating requests from the Answers collection.
   *
   * @return the resource collection
   */
  public Answers answers() {
    // Returns a new, stateless collection object on each call. Being an inner class, it always
    // builds requests against this client.
    return new Answers();
  }

  /**
   * An accessor for creating requests from the Lots collection.
   *
   * @return the resource collection
   */
  public Lots lots() {
    return new Lots();
  }

  /**
   * An accessor for creating requests from the Prizes collection.
   *
   * @return the resource collection
   */
  public Prizes prizes() {
    return new Prizes();
  }

  /**
   * An accessor for creating requests from the Quizzes collection.
   *
   * @return the resource collection
   */
  public Quizzes quizzes() {
    return new Quizzes();
  }

  /**
   * An accessor for creating requests from the Recover collection.
   *
   * @return the resource collection
   */
  public Recover recover() {
    return new Recover();
  }

  /**
   * An accessor for creating requests from the Referrals collection.
   *
   * @return the resource collection
   */
  public Referrals referrals() {
    return new Referrals();
  }

  /**
   * An accessor for creating requests from the User collection.
   *
   * @return the resource collection
   */
  public User user() {
    return new User();
  }

  /**
   * An accessor for creating requests from the Users collection.
   *
   * @return the resource collection
   */
  public Users users() {
    return new Users();
  }

  /**
   * Builder for {@link Rq}.
   */
  public static final class Builder extends AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // Every method path is resolved against the root URL plus "rq/v1/". For example,
      // "quizzes/{quiz_id}" with a quiz_id of "42" gives ".../rq/v1/quizzes/42". The final false
      // turns off the legacy "data" response wrapper, so replies are parsed as the bare JSON
      // object.
      super(transport, jsonFactory, "https://quizapi.example/_ah/api/", "rq/v1/", httpRequestInitializer, false);
    }

    /** Builds a new instance of {@link Rq}. */
    @Override
    public Rq build() {
      // Captures the builder's current transport, JSON factory, URLs and initializer; changing the
      // builder later does not affect this client.
      return new Rq(this);
    }

    @Override
    public Builder setRootUrl(String rootUrl) {
      // The cast narrows the return type so setRootUrl can be chained with the other Builder
      // setters. It holds because the superclass returns the same builder.
      return (Builder) super.setRootUrl(rootUrl);
    }

    @Override
    public Builder setServicePath(String servicePath) {
      // Same narrowing as setRootUrl. The service path is joined after the root URL, so it keeps
      // its trailing slash.
      return (Builder) super.setServicePath(servicePath);
    }
  }

  /**
   * The "answers" collection of methods.
   */
  public class Answers {

    /**
     * Create a request for the method "answers.submit".
     *
     * This request holds the parameters needed by the rq server.  After setting any optional
     * parameters, call the {@link Submit#execute()} method to invoke the remote operation.
     *
     * @param quizId The ID of the quiz
     * @param content the {@link com.appspot.reklamequiz.rq.model.QuizAnswers}
     * @return the request
     * @throws java.io.IOException if the initialization of the request fails
     */
    public Submit submit(String quizId, com.appspot.reklamequiz.rq.model.QuizAnswers content) throws IOException {
      // The constructor throws NullPointerException for a null quizId before initialize runs, so
      // no initializer ever sees a request without its path id.
      Submit result = new Submit(quizId, content);
      // Applies the client's initializers. An IOException from them surfaces here, before execute
      // is called.
      initialize(result);
      return result;
    }

    /**
     * Request information:
     * <ul>
     * <li> HTTP Request: POST answers/{quiz_id}</li>
     * <li> With body containing {@link com.appspot.reklamequiz.rq.model.QuizAnswers}</li>
     * </ul>
     */
    public class Submit extends RqRequest<QuizResult> {

      /**
       * The ID of the quiz
       */
      @Key("quiz_id")
      private String quizId;

      /**
       * Create a request for the method "answers.submit".
       *
       * @param quizId The ID of the quiz
       * @param content the {@link com.appspot.reklamequiz.rq.model.QuizAnswers}
       */
      protected Submit(String quizId, com.appspot.reklamequiz.rq.model.QuizAnswers content) {
        // The {quiz_id} placeholder is filled from the field annotated @Key("quiz_id"). The
        // annotation name must match the template exactly, or the id will not land in the path.
        super(Rq.this, "POST", "answers/{quiz_id}", content, QuizResult.class);
        this.quizId = Preconditions.checkNotNull(quizId, "Required parameter quizId must be specified.");
      }

      @Override
      public Submit set(String parameterName, Object value) {
        // Covariant override, so chained set calls keep the Submit type. A name that matches no
        // template placeholder is sent as a query parameter.
        return (Submit) super.set(parameterName, value);
      }
    }
  }

  /**
   * The "lots" collection of methods.
   */
  public class Lots {

    /**
     * Create a request for the method "lots.spend".
     *
     * This request holds the parameters needed by the rq server.  After setting any optional
     * parameters, call the {@link Spend#execute()} method to invoke the remote operation.
     *
     * @param quizId The ID of the quiz
     * @param content the {@link com.appspot.reklamequiz.rq.model.QuizID}
     * @return the request
     * @throws java.io.IOException if the initialization of the request fails
     */
    public Spend spend(String quizId, com.appspot.reklamequiz.rq.model.QuizID content) throws IOException {
      // Same order as the other collections: the constructor checks quizId, then initialize
      // applies the client's initializers.
      Spend result = new Spend(quizId, content);
      initialize(result);
      return result;
    }

    /**
     * Request information:
     * <ul>
     * <li> HTTP Request: POST lots/{quiz_id}</li>
     * <li> With body containing {@link com.appspot.reklamequiz.rq.model.QuizID}</li>
     * </ul>
     */
    public class Spend extends RqRequest<PrizeList> {

      /**
       * The ID of the quiz
       */
      @Key("quiz_id")
      private String quizId;

      /**
       * Create a request for the method "lots.spend".
       *
       * @param quizId The ID of the quiz
       * @param content the {@link com.appspot.reklamequiz.rq.model.QuizID}
       */
      protected Spend(String quizId, com.appspot.reklamequiz.rq.model.QuizID content) {
        // The quiz id goes into the path and the QuizID object into the body. The reply is parsed
        // as a PrizeList, the same type that prizes.list returns.
        super(Rq.this, "POST", "lots/{quiz_id}", content, PrizeList.class);
        this.quizId = Preconditions.checkNotNull(quizId, "Required parameter quizId must be specified.");
      }

      @Override
      public Spend set(String parameterName, Object value) {
        return (Spend) super.set(parameterName, value);
      }
    }
  }

  /**
   * The "prizes" collection of methods.
   */
  public class Prizes {

    /**
     * Create a request for the method "prizes.deactivate".
     *
     * This request holds the parameters needed by the rq server.  After setting any optional
     * parameters, call the {@link Deactivate#execute()} method to invoke the remote operation.
     *
     * @param prizeId ID of the prize
     * @param content the {@link com.appspot.reklamequiz.rq.model.PrizeID}
     * @return the request
     * @throws java.io.IOException if the initialization of the request fails
     */
    public Deactivate deactivate(String prizeId, com.appspot.reklamequiz.rq.model.PrizeID content) throws IOException {
      // A null prizeId fails in the constructor, before any initializer runs.
      Deactivate result = new Deactivate(prizeId, content);
      initialize(result);
      return result;
    }

    /**
     * Create a request for the method "prizes.list".
     *
     * This request holds the parameters needed by the rq server.  After setting any optional
     * parameters, call the {@link List#execute()} method to invoke the remote operation.
     *
     * @return the request
     * @throws java.io.IOException if the initialization of the request fails
     */
    public List list() throws IOException {
      List result = new List();
      initialize(result);
      return result;
    }

    /**
     * Request information:
     * <ul>
     * <li> HTTP Request: GET prizes</li>
     * </ul>
     */
    public class List extends RqRequest<PrizeList> {

      /**
       * Create a request for the method "prizes.list".
       */
      protected List() {
        // A GET with null content, so no request body is sent.
        super(Rq.this, "GET", "prizes", null, PrizeList.class);
      }

      @Override
      public List set(String parameterName, Object value) {
        return (List) super.set(parameterName, value);
      }
    }

    /**
     * Request information:
     * <ul>
     * <li> HTTP Request: POST prizes/{prize_id}/deactivate</li>
     * <li> With body containing {@link com.appspot.reklamequiz.rq.model.PrizeID}</li>
     * </ul>
     */
    public class Deactivate extends RqRequest<Void> {

      /**
       * ID of the prize
       */
      @Key("prize_id")
      private String prizeId;

      /**
       * Create a request for the method "prizes.deactivate".
       *
       * @param prizeId ID of the prize
       * @param content the {@link com.appspot.reklamequiz.rq.model.PrizeID}
       */
      protected Deactivate(String prizeId, com.appspot.reklamequiz.rq.model.PrizeID content) {
        // With Void as the response type, execute() yields null rather than a parsed object.
        // Success shows only as the absence of an exception.
        super(Rq.this, "POST", "prizes/{prize_id}/deactivate", content, Void.class);
        // The prize id fills {prize_id} in the path; the PrizeID body is sent as given.
        this.prizeId = Preconditions.checkNotNull(prizeId, "Required parameter prizeId must be specified.");
      }

      @Override
      public Deactivate set(String parameterName, Object value) {
        return (Deactivate) super.set(parameterName, value);
      }
    }
  }

  /**
   * The "quizzes" collection of methods.
   */
  public class Quizzes {

    /**
     * Create a request for the method "quizzes.get".
     *
     * This request holds the parameters needed by the rq server.  After setting any optional
     * parameters, call the {@link Get#execute()} method to invoke the remote operation.
     *
     * @param quizId The ID of the quiz
     * @return the request
     * @throws java.io.IOException if the initialization of the request fails
     */
    public Get get(String quizId) throws IOException {
      // The constructor throws NullPointerException for a null quizId before initialize runs.
      Get result = new Get(quizId);
      initialize(result);
      return result;
    }

    /**
     * Request information:
     * <ul>
     * <li> HTTP Request: GET quizzes/{quiz_id}</li>
     * </ul>
     */
    public class Get extends RqRequest<Quiz> {

      /**
       * The ID of the quiz
       */
      @Key("quiz_id")
      private String quizId;

      /**
       * Create a request for the method "quizzes.get".
       *
       * @param quizId The ID of the quiz
       */
      protected Get(String quizId) {
        // A GET with no body, so the quiz id in the path is the only input.
        super(Rq.this, "GET", "quizzes/{quiz_id}", null, Quiz.class);
        this.quizId = Preconditions.checkNotNull(quizId, "Required parameter quizId must be specified.");
      }

      @Override
      public Get set(String parameterName, Object value) {
        return (Get) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "quizzes.list".
     *
     * This request holds the parameters needed by the rq server.  After setting any optional
     * parameters, call the {@link List#execute()} method to invoke the remote operation.
     *
     * @return the request
     * @throws java.io.IOException if the initialization of the request fails
     */
    public List list() throws IOException {
      List result = new List();
      initialize(result);
      return result;
    }

    /**
     * Request information:
     * <ul>
     * <li> HTTP Request: GET quizzes</li>
     * </ul>
     */
    public class List extends RqRequest<QuizList> {

      /**
       * Create a request for the method "quizzes.list".
       */
      protected List() {
        // No path parameters, so this constructor has nothing to check for null.
        super(Rq.this, "GET", "quizzes", null, QuizList.class);
      }

      @Override
      public List set(String parameterName, Object value) {
        return (List) super.set(parameterName, value);
      }
    }
  }

  /**
   * The "recover" collection of methods.
   */
  public class Recover {

    /**
     * Create a request for the method "recover.lostpassword".
     *
     * This request holds the parameters needed by the rq server.  After setting any optional
     * parameters, call the {@link Lostpassword#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.reklamequiz.rq.model.LostPasswordRequest}
     * @return the request
     * @throws java.io.IOException if the initialization of the request fails
     */
    public Lostpassword lostpassword(com.appspot.reklamequiz.rq.model.LostPasswordRequest content) throws IOException {
      // No path parameter here; the whole request is carried in the LostPasswordRequest body.
      Lostpassword result = new Lostpassword(content);
      initialize(result);
      return result;
    }

    /**
     * Request information:
     * <ul>
     * <li> HTTP Request: POST recover</li>
     * <li> With body containing {@link com.appspot.reklamequiz.rq.model.LostPasswordRequest}</li>
     * </ul>
     */
    public class Lostpassword extends RqRequest<Void> {

      /**
       * Create a request for the method "recover.lostpassword".
       *
       * @param content the {@link com.appspot.reklamequiz.rq.model.LostPasswordRequest}
       */
      protected Lostpassword(com.appspot.reklamequiz.rq.model.LostPasswordRequest content) {
        // With Void as the response type, execute() returns no parsed object.
        super(Rq.this, "POST", "recover", content, Void.class);
      }

      @Override
      public Lostpassword set(String parameterName, Object value) {
        return (Lostpassword) super.set(parameterName, value);
      }
    }
  }

  /**
   * The "referrals" collection of methods.
   */
  public class Referrals {

    /**
     * Create a request for the method "referrals.apply".
     *
     * This request holds the parameters needed by the rq server.  After setting any optional
     * parameters, call the {@link Apply#execute()} method to invoke the remote operation.
     *
     * @param quizId The ID of the quiz
     * @param content the {@link com.appspot.reklamequiz.rq.model.Referral}
     * @return the request
     * @throws java.io.IOException if the initialization of the request fails
     */
    public Apply apply(String quizId, com.appspot.reklamequiz.rq.model.Referral content) throws IOException {
      // The constructor throws NullPointerException for a null quizId before initialize runs.
      Apply result = new Apply(quizId, content);
      initialize(result);
      return result;
    }

    /**
     * Request information:
     * <ul>
     * <li> HTTP Request: POST referrals/{quiz_id}/apply</li>
     * <li> With body containing {@link com.appspot.reklamequiz.rq.model.Referral}</li>
     * </ul>
     */
    public class Apply extends RqRequest<ReferralResult> {

      /**
       * The ID of the quiz
       */
      @Key("quiz_id")
      private String quizId;

      /**
       * Create a request for the method "referrals.apply".
       *
       * @param quizId The ID of the quiz
       * @param content the {@link com.appspot.reklamequiz.rq.model.Referral}
       */
      protected Apply(String quizId, com.appspot.reklamequiz.rq.model.Referral content) {
        // Apply and Create share the {quiz_id} prefix and differ in the last path segment, the
        // body type and the result type.
        super(Rq.this, "POST", "referrals/{quiz_id}/apply", content, ReferralResult.class);
        this.quizId = Preconditions.checkNotNull(quizId, "Required parameter quizId must be specified.");
      }

      @Override
      public Apply set(String parameterName, Object value) {
        return (Apply) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "referrals.create".
     *
     * This request holds the parameters needed by the rq server.  After setting any optional
     * parameters, call the {@link Create#execute()} method to invoke the remote operation.
     *
     * @param quizId The ID of the quiz
     * @param content the {@link com.appspot.reklamequiz.rq.model.QuizID}
     * @return the request
     * @throws java.io.IOException if the initialization of the request fails
     */
    public Create create(String quizId, com.appspot.reklamequiz.rq.model.QuizID content) throws IOException {
      // The constructor throws NullPointerException for a null quizId before initialize runs.
      Create result = new Create(quizId, content);
      initialize(result);
      return result;
    }

    /**
     * Request information:
     * <ul>
     * <li> HTTP Request: POST referrals/{quiz_id}/create</li>
     * <li> With body containing {@link com.appspot.reklamequiz.rq.model.QuizID}</li>
     * </ul>
     */
    public class Create extends RqRequest<ReferralLink> {

      /**
       * The ID of the quiz
       */
      @Key("quiz_id")
      private String quizId;

      /**
       * Create a request for the method "referrals.create".
       *
       * @param quizId The ID of the quiz
       * @param content the {@link com.appspot.reklamequiz.rq.model.QuizID}
       */
      protected Create(String quizId, com.appspot.reklamequiz.rq.model.QuizID content) {
        // Unlike Apply, the body here is a QuizID, and the reply is parsed as a ReferralLink.
        super(Rq.this, "POST", "referrals/{quiz_id}/create", content, ReferralLink.class);
        this.quizId = Preconditions.checkNotNull(quizId, "Required parameter quizId must be specified.");
      }

      @Override
      public Create set(String parameterName, Object value) {
        return (Create) super.set(parameterName, value);
      }
    }
  }

  /**
   * The "user" collection of methods.
   */
  public class User {

    /**
     * Create a request for the method "user.get".
     *
     * This request holds the parameters needed by the rq server.  After setting any optional
     * parameters, call the {@link Get#execute()} method to invoke the remote operation.
     *
     * @return the request
     * @throws java.io.IOException if the initialization of the request fails
     */
    public Get get() throws IOException {
      // The enclosing class is named User, so the model type is always written fully qualified in
      // this class to avoid the clash.
      Get result = new Get();
      initialize(result);
      return result;
    }

    /**
     * Request information:
     * <ul>
     * <li> HTTP Request: GET user</li>
     * </ul>
     */
    public class Get extends RqRequest<com.appspot.reklamequiz.rq.model.User> {

      /**
       * Create a request for the method "user.get".
       */
      protected Get() {
        // The path is the fixed "user" with no id parameter, and no body is sent.
        super(Rq.this, "GET", "user", null, com.appspot.reklamequiz.rq.model.User.class);
      }

      @Override
      public Get set(String parameterName, Object value) {
        return (Get) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "user.update".
     *
     * This request holds the parameters needed by the rq server.  After setting any optional
     * parameters, call the {@link Update#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.reklamequiz.rq.model.User}
     * @return the request
     * @throws java.io.IOException if the initialization of the request fails
     */
    public Update update(com.appspot.reklamequiz.rq.model.User content) throws IOException {
      // The body is the model User; the same type comes back parsed from the reply.
      Update result = new Update(content);
      initialize(result);
      return result;
    }

    /**
     * Request information:
     * <ul>
     * <li> HTTP Request: POST user</li>
     * <li> With body containing {@link com.appspot.reklamequiz.rq.model.User}</li>
     * </ul>
     */
    public class Update extends RqRequest<com.appspot.reklamequiz.rq.model.User> {

      /**
       * Create a request for the method "user.update".
       *
       * @param content the {@link com.appspot.reklamequiz.rq.model.User}
       */
      protected Update(com.appspot.reklamequiz.rq.model.User content) {
        // Posts to the same "user" path that Get reads, and only the HTTP method tells the two
        // apart.
        super(Rq.this, "POST", "user", content, com.appspot.reklamequiz.rq.model.User.class);
      }

      @Override
      public Update set(String parameterName, Object value) {
        return (Update) super.set(parameterName, value);
      }
    }
  }

  /**
   * The "users" collection of methods.
   */
  public class Users {

    /**
     * Create a request for the method "users.add".
     *
     * This request holds the parameters needed by the rq server.  After setting any optional
     * parameters, call the {@link Add#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.reklamequiz.rq.model.User}
     * @return the request
     * @throws java.io.IOException if the initialization of the request fails
     */
    public Add add(com.appspot.reklamequiz.rq.model.User content) throws IOException {
      // Same construct-then-initialize order as the other collections.
      Add result = new Add(content);
      initialize(result);
      return result;
    }

    /**
     * Request information:
     * <ul>
     * <li> HTTP Request: PUT users</li>
     * <li> With body containing {@link com.appspot.reklamequiz.rq.model.User}</li>
     * </ul>
     */
    public class Add extends RqRequest<AuthToken> {

      /**
       * Create a request for the method "users.add".
       *
       * @param content the {@link com.appspot.reklamequiz.rq.model.User}
       */
      protected Add(com.appspot.reklamequiz.rq.model.User content) {
        // Add and Authenticate share the "users" path. The PUT here, against the POST in
        // Authenticate, is what selects the operation, so the verbs must not be swapped.
        super(Rq.this, "PUT", "users", content, AuthToken.class);
      }

      @Override
      public Add set(String parameterName, Object value) {
        return (Add) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "users.authenticate".
     *
     * This request holds the parameters needed by the rq server.  After setting any optional
     * parameters, call the {@link Authenticate#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.reklamequiz.rq.model.Credentials}
     * @return the request
     * @throws java.io.IOException if the initialization of the request fails
     */
    public Authenticate authenticate(com.appspot.reklamequiz.rq.model.Credentials content) throws IOException {
      Authenticate result = new Authenticate(content);
      initialize(result);
      return result;
    }

    /**
     * Request information:
     * <ul>
     * <li> HTTP Request: POST users</li>
     * <li> With body containing {@link com.appspot.reklamequiz.rq.model.Credentials}</li>
     * </ul>
     */
    public class Authenticate extends RqRequest<AuthToken> {

      /**
       * Create a request for the method "users.authenticate".
       *
       * @param content the {@link com.appspot.reklamequiz.rq.model.Credentials}
       */
      protected Authenticate(com.appspot.reklamequiz.rq.model.Credentials content) {
        // POST on "users" with Credentials as the body. Like Add, the reply is parsed as an
        // AuthToken.
        super(Rq.this, "POST", "users", content, AuthToken.class);
      }

      @Override
      public Authenticate set(String parameterName, Object value) {
        return (Authenticate) super.set(parameterName, value);
      }
    }
  }
}
