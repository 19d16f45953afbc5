/*
 * Part of the game server stand-in (stubs/): the player's profile (api/User/profile, which the home
 * screen and the account sheets read) and its changes: name, UPI, bank details, photo or avatar,
 * password, KYC documents, and the support tickets. The KYC is reviewed as it comes in: numbers of the
 * wrong form are rejected with the reason, good numbers with both card photos approved, good numbers
 * without them left pending. A picture sent (Base64) is kept as a path under the server.
 */
package gameserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AccountRoutes {
    static final String[] AVATARS = {"f_1.png", "f_2.png", "m_1.png", "m_2.png", "m_3.png", "m_4.png", "m_5.png",
            "m_6.png", "m_7.png", "m_8.png", "m_9.png", "m_10.png"};

    private final GameServer server;
    /** Per user id: the profile fields beside the wallet, name and mobile that GameServer.User keeps. */
    private final Map<String, JSONObject> profiles = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<JSONObject> tickets = new ArrayList<>();

    private AccountRoutes(GameServer server) {
        this.server = server;
    }

    static void register(GameServer server) {
        new AccountRoutes(server).routes();
    }

    private void routes() {
        server.route("/api/User/profile", request -> signedIn(request, user -> profile(user)));
        server.route("/api/User/update_profile", request -> signedIn(request, user -> {
            if (!request.param("name").trim().isEmpty()) {
                user.name = request.param("name").trim();
            }
            JSONObject fields = fields(user);
            for (String key : new String[]{"bank_detail", "upi", "adhar_card"}) {
                fields.put(key, request.param(key));
            }
            JSONObject bank = new JSONObject();
            for (String key : new String[]{"bank_name", "ifsc_code", "acc_holder_name", "acc_no"}) {
                bank.put(key, request.param(key));
            }
            fields.put("bank", bank.put("passbook_img", fields.optJSONObject("bank") == null ? ""
                    : fields.getJSONObject("bank").optString("passbook_img")));
            return profile(user).put("message", "Profile updated");
        }));
        server.route("/api/User/update_kyc", request -> signedIn(request, user -> {
            String pan = request.param("pan_no").trim().toUpperCase(Locale.US);
            String aadhar = request.param("aadhar_no").replace(" ", "");
            boolean photos = !request.param("pan_img").isEmpty() && !request.param("aadhar_img").isEmpty();
            String reason = !pan.matches("[A-Z]{5}[0-9]{4}[A-Z]") ? "The PAN number is not valid"
                    : !aadhar.matches("[0-9]{12}") ? "The Aadhaar number must have 12 digits" : "";
            String status = !reason.isEmpty() ? "2" : photos ? "1" : "0";
            fields(user).put("kyc", new JSONObject().put("pan_no", pan).put("aadhar_no", aadhar).put("status", status)
                    .put("reason", reason)
                    .put("pan_img", picture(request.param("pan_img"), "data/kyc/pan_" + user.id + ".jpg"))
                    .put("aadhar_img", picture(request.param("aadhar_img"), "data/kyc/aadhar_" + user.id + ".jpg")));
            return profile(user).put("message", "KYC submitted");
        }));
        server.route("/api/User/update_profile_pic", request -> signedIn(request, user -> {
            String path = picture(request.param("profile_pic"), "data/profile/" + user.id + "_" + System.currentTimeMillis() + ".jpg");
            if (path.isEmpty()) {
                return answer(400, "No picture sent");
            }
            fields(user).put("profile_pic", path);
            return answer(200, "Profile picture updated").put("profile_pic", path);
        }));
        server.route("/api/User/update_avatar", request -> signedIn(request, user -> {
            String avatar = request.param("avatar");
            if (!List.of(AVATARS).contains(avatar)) {
                return answer(400, "No such avatar");
            }
            fields(user).put("profile_pic", avatar);
            return answer(200, "Avatar updated");
        }));
        server.route("/api/User/change_password", request -> signedIn(request, user -> {
            String old = passwords.get(user.id);
            String fresh = request.param("new_password");
            if (old != null && !old.equals(request.param("old_password"))) {
                return answer(400, "Old password is incorrect");
            }
            if (fresh.length() < 6) {
                return answer(400, "The new password needs at least 6 characters");
            }
            passwords.put(user.id, fresh);
            return answer(200, "Password changed successfully");
        }));
        server.route("/api/User/create_ticket", request -> signedIn(request, user -> {
            if (request.param("message").trim().isEmpty()) {
                return answer(400, "Please describe your problem");
            }
            int id = tickets.size() + 1;
            tickets.add(new JSONObject().put("id", id).put("user_id", user.id).put("message", request.param("message").trim())
                    .put("image", picture(request.param("image"), "ticket_" + id + ".jpg")).put("status", "Open")
                    .put("added_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())));
            return answer(200, "Ticket #" + id + " created");
        }));
        server.route("/api/User/ticket_list", request -> signedIn(request, user -> {
            JSONArray mine = new JSONArray();
            for (JSONObject ticket : tickets) {
                if (ticket.getString("user_id").equals(user.id)) {
                    mine.put(ticket);
                }
            }
            return answer(200, "Success").put("tickets", mine);
        }));
    }

    private interface UserRoute {
        JSONObject handle(GameServer.User user) throws Exception;
    }

    /** Runs the route for the request's user; a token that is not the user's gets code 411. */
    private JSONObject signedIn(GameServer.Request request, UserRoute route) throws Exception {
        GameServer.User user = server.user(request);
        if (!request.param("token").equals(user.token)) {
            return answer(411, "You are Logged in from another device.");
        }
        return route.handle(user);
    }

    private static JSONObject answer(int code, String message) throws JSONException {
        return new JSONObject().put("code", String.valueOf(code)).put("message", message);
    }

    /** The path a sent picture is kept under, or "" when none was sent. */
    private static String picture(String base64, String path) {
        return base64.isEmpty() ? "" : path;
    }

    private JSONObject fields(GameServer.User user) throws JSONException {
        if (!profiles.containsKey(user.id)) {
            profiles.put(user.id, new JSONObject().put("profile_pic", "").put("bank_detail", "").put("upi", "")
                    .put("adhar_card", ""));
        }
        return profiles.get(user.id);
    }

    private JSONObject profile(GameServer.User user) throws JSONException {
        JSONObject fields = fields(user);
        JSONObject data = new JSONObject().put("id", user.id).put("name", user.name).put("mobile", user.mobile)
                .put("profile_pic", fields.getString("profile_pic")).put("referral_code", "REF" + user.id)
                .put("wallet", String.format(Locale.US, "%.2f", user.wallet)).put("winning_wallet", "0")
                .put("spin_remaining", "1").put("game_played", String.valueOf(user.history.size()))
                .put("bank_detail", fields.getString("bank_detail")).put("upi", fields.getString("upi"))
                .put("adhar_card", fields.getString("adhar_card"));
        JSONObject setting = new JSONObject().put("app_version", "1.0").put("referral_amount", "50")
                .put("referral_link", "").put("joining_amount", "1000").put("whats_no", "").put("ban_states", "")
                .put("extra_spinner", "0").put("admin_commission", 2).put("game_for_private", "teenpatti")
                .put("bank_detail_field", "Bank Details").put("adhar_card_field", "Aadhar card no").put("upi_field", "UPI ID");
        // The game list's flags: on for the games served here, the others left off.
        for (String game : new String[]{"Teenpatti", "PointRummy", "PrivateRummy", "AndharBahar", "SevenUp", "HomeJackpot",
                "AnimalRoulette", "CarRoulette", "ColorPrediction", "Headtail", "RedBlack", "Bacarate", "Roulette"}) {
            setting.put("is" + game + "Visible", true);
        }
        JSONArray bank = new JSONArray();
        if (fields.has("bank")) {
            bank.put(fields.getJSONObject("bank"));
        }
        JSONArray kyc = new JSONArray();
        if (fields.has("kyc")) {
            kyc.put(fields.getJSONObject("kyc"));
        }
        return answer(200, "Success").put("user_data", new JSONArray().put(data)).put("setting", setting)
                .put("app_banner", new JSONArray()).put("avatar", new JSONArray(AVATARS)).put("notification_image", "")
                .put("user_bank_details", bank).put("user_kyc", kyc);
    }
}
