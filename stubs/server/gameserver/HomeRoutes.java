/*
 * Part of the game server stand-in (stubs/): sign-in, registration, forgot password and the home screen's routes
 * (notifications, the "already on a table" check). Users are found by their login (mobile
 * number or Google id); each sign-in gives a new token. No SMS is sent: a registration OTP is printed and kept
 * in SENT_OTPS (otp_id to code), where a test reads it as a phone would.
 */
package gameserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class HomeRoutes {
    /** The registration OTPs "sent", by otp_id. */
    public static final Map<String, String> SENT_OTPS = new ConcurrentHashMap<>();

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
        server.route("/api/User/send_otp", request -> {
            if (request.param("mobile").length() < 10) {
                return answer(400, "Please enter a valid mobile number");
            }
            String otpId = UUID.randomUUID().toString();
            SENT_OTPS.put(otpId, String.format("%04d", server.random.nextInt(10000)));
            System.out.println("SMS to +91" + request.param("mobile") + ": your OTP is " + SENT_OTPS.get(otpId));
            return answer(200, "OTP sent to +91" + request.param("mobile")).put("otp_id", otpId);
        });
        server.route("/api/User/register", request -> {
            String code = SENT_OTPS.get(request.param("otp_id"));
            if (code == null || !code.equals(request.param("otp"))) {
                return answer(400, "Invalid OTP");
            }
            SENT_OTPS.remove(request.param("otp_id"));
            String login = "mobile:" + request.param("mobile");
            if (logins.containsKey(login)) {
                return answer(409, "This mobile number is already registered");
            }
            GameServer.User user = server.user(String.valueOf(logins.size() + 1000));
            user.name = "Player " + user.id;
            user.mobile = request.param("mobile");
            logins.put(login, user);
            return answer(200, "Registered successfully").put("user_id", user.id);
        });
        server.route("/api/User/forgot_password", request -> {
            GameServer.User user = logins.get("mobile:" + request.param("mobile"));
            if (user == null) {
                return answer(404, "This mobile number is not registered");
            }
            return answer(200, "A new password has been sent to +91" + user.mobile);
        });
        server.route("/api/User/notification", request -> {
            GameServer.User user = server.user(request);
            JSONArray list = new JSONArray().put(new JSONObject().put("msg", "Welcome " + user.name + "! Your wallet holds " + user.wallet + " chips."));
            for (JSONObject played : user.history) {
                list.put(new JSONObject().put("msg", "You played " + played.optString("game", "colour prediction")));
            }
            return answer(200, "Success").put("list", list);
        });
        // The rummy stand-in's table status tells whether the user still has a seat; a private table's code is its id.
        server.route("/api/Rummy/check_table", request -> {
            JSONObject status = new JSONObject(server.routes.get("/api/Rummy/status").handle(request).toString());
            if (!status.optString("code").equals("200")) {
                return answer(406, status.optString("message"));
            }
            int seats = status.getJSONArray("table_users").length();
            return answer(205, "You are Already On Table").put("no_of_players", String.valueOf(seats));
        });
    }

    private static JSONObject answer(int code, String message) throws JSONException {
        return new JSONObject().put("code", String.valueOf(code)).put("message", message);
    }
}
