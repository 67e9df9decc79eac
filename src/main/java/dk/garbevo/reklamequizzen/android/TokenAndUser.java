/*
 * Holds an auth token and a user together in two final fields.
 */
package dk.garbevo.reklamequizzen.android;

import com.appspot.reklamequiz.rq.model.User;

public class TokenAndUser {
    final String token;
    final User user;

    TokenAndUser(String token, User user) {
        this.token = token;
        this.user = user;
    }
}
