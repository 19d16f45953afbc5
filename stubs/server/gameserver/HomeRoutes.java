/*
 * Part of the game server stand-in (stubs/): sign-in, registration, profile and the home screen's routes.
 * Users are found by their login (mobile number or Google id); each sign-in gives a new token, and a
 * token the server does not know is answered with code 411.
 */
package gameserver;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(GameServer server) {
        Map<String, GameServer.User> logins = new ConcurrentHashMap<>();
        server.route("/api/User/direct_register", request -> {
            String login = request.param("login_type") + ":" + request.param("id");
            if (request.param("id").isEmpty()) {
                return new JSONObject().put("code", 404).put("message", "No login id given");
            }
            GameServer.User user = logins.computeIfAbsent(login, key -> {
                GameServer.User created = server.user(String.valueOf(logins.size() + 1000));
                created.name = request.param("name").isEmpty() ? "Player " + created.id : request.param("name");
                created.mobile = request.param("login_type").equals("mobile") ? request.param("id") : "";
                return created;
            });
            user.token = UUID.randomUUID().toString();
            return new JSONObject().put("code", 200).put("message", "Login successful").put("user_id", user.id)
                    .put("token", user.token).put("name", user.name).put("mobile", user.mobile);
        });
    }
}
