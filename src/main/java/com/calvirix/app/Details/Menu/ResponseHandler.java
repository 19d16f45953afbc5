/*
 * Turns server and dialog responses into UI updates. Responce switches on the int type fixed at
 * construction and casts the shared target to the object that branch expects, such as a
 * bank-details or KYC sheet, a referral dialog, the table list screen, a jackpot dialog or a rummy
 * socket screen. Most branches parse a JSON body, check its "code", and then fill views, write
 * SessionManager keys and the "Login_data" preferences, or emit a socket event. The same class
 * also works as an ArrayList builder through addAllItems and addItem, makes a slide animation, and
 * sets dealer icons on a ColorPredictionClickListener target. A caller must pair each type with a
 * target of the class that branch casts to, or the cast throws ClassCastException.
 */
package com.calvirix.app.Details.Menu;

import app.account.ProfileSheet;
import app.account.BankDetailsSheet;
import app.account.KycSheet;
import app.account.TableActivity;
import app.dialogs.AvatarPicker;
import app.game.ActionClickListener;
import app.game.timer.AnimationEndListener;
import app.game.timer.AppUtils;
import app.game.timer.ColorPredictionClickListener;
import app.game.timer.SessionManager;
import images.ImageUrlHelper;
import app.jackpot.model.JackpotWinnersResponse;
import app.jackpot.model.LastWinnersResponse;
import app.jackpot.model.HandType;
import app.jackpot.ui.JackpotWinnersDialog;
import app.jackpot.ui.LastWinnersDialog;
import app.adapter.ChipsAdapter;
import app.menu.ReferralAdapter;
import entries.WinnerEntry;
import com.calvirix.app._LuckJackpot.LuckJackPot_A_Socket;
import android.app.Dialog;
import androidx.recyclerview.widget.RecyclerView;
import app.options.SelectionState;
import app.results.ResultResponse;
import app.rummy.ui.TableActionListener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.calvirix.app.Activity.ImagePickerDialogListener;
import com.calvirix.app.Interface.Callback;
import com.calvirix.app.R;
import com.calvirix.app._Rummy.RummyPointSocket;
import com.calvirix.app._TeenPatti.TeenPattiSocket;
import com.calvirix.app.model.TableModel;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements Callback {
    /**
     * Set once by a constructor and never changed. It selects the branch Responce runs.
     */
    public final int type;
    /**
     * The class this must have depends on type. For example, 8 expects a BankDetailsSheet, 9 a
     * KycSheet, 2 a TableActivity, and the list helpers an ArrayList.
     */
    public Object target;

    /**
     * The type must match the target's class. For example, ResponseHandler(sheet, 8) routes
     * Responce into applyProfile, which casts target to BankDetailsSheet.
     */
    public ResponseHandler(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    /**
     * Builds a list collector. Type is forced to 27 and target becomes an empty ArrayList with
     * initial capacity i, which addAllItems and addItem then fill. Responce has no case for 27, so
     * a response sent here reaches its default branch.
     */
    public ResponseHandler(int i) {
        this.type = 27;
        this.target = new ArrayList(i);
    }

    /**
     * Responce has no case for type 15, and target stays null. Only the default branch, and
     * members that never cast target, can run on this handler.
     */
    public ResponseHandler() {
        this.type = 15;
    }

    /**
     * Applies a profile response to a BankDetailsSheet. A null response is ignored. Code "200"
     * fills the sheet, and "411" is dropped silently. Any other code shows "message" if present.
     */
    private void applyProfile(String s) {
        String string;
        String string2;
        if (s != null) {
            BankDetailsSheet sheet = ((BankDetailsSheet) this.target);
            // getClass() dereferences the sheet, so a null target throws NullPointerException
            // before any parsing. The INITIAL_VALUE read into i is replaced when the loop below
            // reuses i.
            int i = BankDetailsSheet.INITIAL_VALUE;
            sheet.getClass();
            try {
                JSONObject jSONObject = new JSONObject(s);
                Log.d("profile_res", s);
                // getString throws JSONException when "code" is absent. The catch below swallows
                // it, so the sheet is left untouched.
                string = jSONObject.getString("code");
                if (string.equalsIgnoreCase("200")) {
                    // Only the first element of user_data is read. A missing or empty array throws
                    // here, before any field is set.
                    JSONObject jSONObject2 = jSONObject.getJSONArray("user_data").getJSONObject(0);
                    // The id is read only to require it. A record without "id" throws before any
                    // cached field changes.
                    jSONObject2.getString("id");
                    // optString returns "" for absent keys, so every cached field is non-null even
                    // when the record is sparse.
                    sheet.cachedName = jSONObject2.optString("name");
                    sheet.cachedMobile = jSONObject2.optString("mobile");
                    sheet.cachedPhotoUrl = jSONObject2.optString("profile_pic");
                    sheet.cachedReferralCode = jSONObject2.optString("referral_code");
                    sheet.cachedWallet = jSONObject2.optString("wallet");
                    jSONObject2.optString("game_played");
                    sheet.cachedBankDetail = jSONObject2.optString("bank_detail");
                    sheet.cachedUpi = jSONObject2.optString("upi");
                    sheet.cachedAadharCard = jSONObject2.optString("adhar_card");
                    sheet.nameInput.setText("" + sheet.cachedName);
                    sheet.bankDetailInput.setText("" + sheet.cachedBankDetail);
                    sheet.upiInput.setText("" + sheet.cachedUpi);
                    sheet.aadharInput.setText("" + sheet.cachedAadharCard);
                    // setting arrives as a JSON string and is parsed a second time. If it is
                    // absent, optString gives "" and the parse throws. The cached fields and the
                    // four inputs are already filled by then, but bank details, labels and saved
                    // preferences are skipped.
                    String string3 = jSONObject.optString("setting");
                    JSONObject jSONObject3 = new JSONObject(string3);
                    string3 = jSONObject3.optString("bank_detail_field");
                    string2 = jSONObject3.optString("adhar_card_field");
                    String string4 = jSONObject3.optString("upi_field");
                    // Server labels map to fixed keys: upi_field to Profile_Field3,
                    // bank_detail_field to Profile_Field4, and adhar_card_field to Profile_Field5.
                    // They are written before the hints and labels below read those same keys.
                    SessionManager.getInstance().getClass();
                    SessionManager.putString("Profile_Field3", string4);
                    SessionManager.getInstance().getClass();
                    SessionManager.putString("Profile_Field4", string3);
                    SessionManager.getInstance().getClass();
                    SessionManager.putString("Profile_Field5", string2);
                    // user_bank_details must exist. Each entry writes the same inputs, so with
                    // several entries the last one's values remain. A missing key in any entry
                    // throws and skips everything after it.
                    JSONArray jSONArray = jSONObject.getJSONArray("user_bank_details");
                    for (i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject4 = jSONArray.getJSONObject(i);
                        string3 = jSONObject4.getString("bank_name");
                        String string5 = jSONObject4.getString("ifsc_code");
                        string = jSONObject4.getString("acc_holder_name");
                        String string6 = jSONObject4.getString("acc_no");
                        string2 = jSONObject4.getString("passbook_img");
                        sheet.bankNameInput.setText(string3);
                        sheet.ifscInput.setText(string5);
                        sheet.holderNameInput.setText(string);
                        sheet.accountNumberInput.setText(string6);
                        // The stored passbook path is turned into a full URL by
                        // ImageUrlHelper.getFullUrl before loading.
                        Glide.with(sheet.hostActivity).load(ImageUrlHelper.getFullUrl(string2)).into(sheet.passbookView);
                    }
                    sheet.titleText.setText(sheet.cachedName);
                    sheet.subtitleText.setText(sheet.cachedMobile);
                    sheet.bankDetailText.setText(sheet.cachedBankDetail);
                    sheet.aadharText.setText(sheet.cachedAadharCard);
                    sheet.upiText.setText(sheet.cachedUpi);
                    // A circleCrop load into the same view follows further down. Glide replaces
                    // the earlier request on a view, so the cropped image is the one that stays.
                    Glide.with(sheet.hostActivity).load(ImageUrlHelper.getFullUrl(sheet.cachedPhotoUrl)).into(sheet.avatarView);
                    // Hints read the keys written above. When a key is unset, the default applies,
                    // giving for example "Enter UPI ID". Profile_Field1 and Profile_Field2 are not
                    // written in this method, so they show whatever SessionManager already holds
                    // or the default.
                    sheet.nameInput.setHint("Enter " + SessionManager.getInstance().getString("Profile_Field1", "Name"));
                    sheet.upiInput.setHint("Enter " + SessionManager.getInstance().getString("Profile_Field3", "UPI ID"));
                    sheet.bankDetailInput.setHint("Enter " + SessionManager.getInstance().getString("Profile_Field4", "Bank Details"));
                    sheet.aadharInput.setHint("Enter " + SessionManager.getInstance().getString("Profile_Field5", "Aadhar card no"));
                    // Label defaults end with a colon and hint defaults do not. Each label is
                    // looked up by a numeric view id inside sheetView.
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(SessionManager.getInstance().getString("Profile_Field1", "Name:"));
                    ((TextView) sheet.sheetView.findViewById(2131296263)).setText(sb2.toString());
                    sb2 = new StringBuilder();
                    sb2.append(SessionManager.getInstance().getString("Profile_Field2", "Mobile no:"));
                    ((TextView) sheet.sheetView.findViewById(2131296264)).setText(sb2.toString());
                    sb2 = new StringBuilder();
                    sb2.append(SessionManager.getInstance().getString("Profile_Field3", "UPI ID:"));
                    ((TextView) sheet.sheetView.findViewById(2131296265)).setText(sb2.toString());
                    sb2 = new StringBuilder();
                    sb2.append(SessionManager.getInstance().getString("Profile_Field4", "Bank Details:"));
                    ((TextView) sheet.sheetView.findViewById(2131296266)).setText(sb2.toString());
                    sb2 = new StringBuilder();
                    sb2.append(SessionManager.getInstance().getString("Profile_Field5", "Aadhar card no:"));
                    ((TextView) sheet.sheetView.findViewById(2131296267)).setText(sb2.toString());
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("profile_pic : ");
                    sb3.append(ImageUrlHelper.getFullUrl(sheet.cachedPhotoUrl));
                    AppUtils.log("UserInformation", sb3.toString());
                    ((RequestBuilder) Glide.with(sheet.hostActivity).load(ImageUrlHelper.getFullUrl(sheet.cachedPhotoUrl)).circleCrop()).into(sheet.avatarView);
                    // Caches the profile in the "Login_data" preferences opened with mode 0. The
                    // photo URL is stored under both profile_pic and img_name. apply() writes in
                    // the background without blocking the caller.
                    final android.content.SharedPreferences.Editor editor = sheet.hostActivity.getSharedPreferences("Login_data", 0).edit();
                    editor.putString("name", sheet.cachedName);
                    editor.putString("profile_pic", sheet.cachedPhotoUrl);
                    editor.putString("bank_detail", sheet.cachedBankDetail);
                    editor.putString("upi", sheet.cachedUpi);
                    editor.putString("adhar_card", sheet.cachedAadharCard);
                    editor.putString("mobile", sheet.cachedMobile);
                    editor.putString("referal_code", sheet.cachedReferralCode);
                    editor.putString("img_name", sheet.cachedPhotoUrl);
                    editor.putString("wallet", sheet.cachedWallet);
                    editor.apply();
                } else if (!string.equals("411")) {
                    if (jSONObject.has("message")) {
                        string = jSONObject.getString("message");
                        AppUtils.showToast(sheet.hostActivity, string);
                    }
                }
            } catch (JSONException e) {
                // A JSON error stops the update at the point of failure. Views set before it keep
                // their new values.
                e.printStackTrace();
            }
        }
    }

    /**
     * Types 3, 4, 6, 7, 10, 14 and 17 return without reading the response. Types 11, 15 and 16,
     * and any value below 0 or above 22, reach the default branch. This includes 15 from the
     * no-argument constructor and 27 from the list constructor.
     */
    @Override
    public final void Responce(String string, String error, Bundle bundle) {
        // The handler kind chosen at construction decides how the response is consumed.
        switch (this.type) {
            case 0:
                applyReferralLog(string);
                return;
            case 1:
                applyReferralHistory(string);
                return;
            case 2:
                handleTableResponse(string);
                return;
            case 3:
            case 4:
                return;
            // The ImagePickerDialogListener's own target must be a ProfileSheet. Its listener
            // receives the response before uploadPhoto starts, so the listener sees the result
            // first.
            case 5:
                ((ProfileSheet) ((ImagePickerDialogListener) this.target).target).listener.Responce(string, error, bundle);
                ((ProfileSheet) ((ImagePickerDialogListener) this.target).target).uploadPhoto();
                return;
            case 6:
            case 7:
                return;
            case 8:
                applyProfile(string);
                return;
            case 9:
                // Same flow as applyProfile, for a KycSheet, with user_kyc in place of
                // bank details.
                if (string != null) {
                    // Field mapping: firstText is name, secondText mobile, thirdText photo,
                    // fourthText referral code, fifthText adhar_card and sixthText upi. These feed
                    // the views and the saved preferences below.
                    KycSheet sheet = ((KycSheet) this.target);
                    int state = KycSheet.DEFAULT_STATE;
                    sheet.getClass();
                    try {
                        JSONObject jSONObject = new JSONObject(string);
                        Log.d("profile_res", string);
                        String string2 = jSONObject.getString("code");
                        if (string2.equalsIgnoreCase("200")) {
                            JSONObject jSONObject2 = jSONObject.getJSONArray("user_data").getJSONObject(0);
                            // Read only to require an id. If it is absent, the catch ends the
                            // update before any field changes.
                            jSONObject2.getString("id");
                            sheet.firstText = jSONObject2.optString("name");
                            sheet.secondText = jSONObject2.optString("mobile");
                            sheet.thirdText = jSONObject2.optString("profile_pic");
                            sheet.fourthText = jSONObject2.optString("referral_code");
                            sheet.wallet = jSONObject2.optString("wallet");
                            jSONObject2.optString("game_played");
                            sheet.bankDetail = jSONObject2.optString("bank_detail");
                            sheet.sixthText = jSONObject2.optString("upi");
                            sheet.fifthText = jSONObject2.optString("adhar_card");
                            sheet.nameInput.setText("" + sheet.firstText);
                            sheet.bankDetailInput.setText("" + sheet.bankDetail);
                            sheet.upiInput.setText("" + sheet.sixthText);
                            sheet.aadharInput.setText("" + sheet.fifthText);
                            // Same two-step setting parse as the bank sheet. An absent setting
                            // throws here and skips user_kyc, the labels and the preferences.
                            String string3 = jSONObject.optString("setting");
                            JSONObject jSONObject3 = new JSONObject(string3);
                            string3 = jSONObject3.optString("bank_detail_field");
                            String string4 = jSONObject3.optString("adhar_card_field");
                            String string5 = jSONObject3.optString("upi_field");
                            SessionManager.getInstance().getClass();
                            SessionManager.putString("Profile_Field3", string5);
                            SessionManager.getInstance().getClass();
                            SessionManager.putString("Profile_Field4", string3);
                            SessionManager.getInstance().getClass();
                            SessionManager.putString("Profile_Field5", string4);
                            // user_kyc must be present. Each entry overwrites the same inputs and
                            // status views, so the last entry's status is the one shown.
                            JSONArray jSONArray = jSONObject.getJSONArray("user_kyc");
                            for (int i = 0; i < jSONArray.length(); i++) {
                                JSONObject jSONObject4 = jSONArray.getJSONObject(i);
                                string3 = jSONObject4.getString("pan_no");
                                String string6 = jSONObject4.getString("aadhar_no");
                                String string7 = jSONObject4.getString("status");
                                String string8 = jSONObject4.getString("reason");
                                string4 = jSONObject4.getString("pan_img");
                                String string9 = jSONObject4.getString("aadhar_img");
                                sheet.panNumberInput.setText(string3);
                                sheet.aadharNumberInput.setText(string6);
                                // Status "1" marks approved and disables both number inputs, both
                                // buttons and the camera icon. "2" marks rejected and shows the
                                // server's reason. "0" marks pending without showing the icon. Any
                                // other value leaves the status views as they were. The checks are
                                // separate, but a value can match at most one.
                                if (string7.equals("1")) {
                                    sheet.statusIcon.setVisibility(0);
                                    sheet.statusIcon.setBackgroundResource(R.drawable.check_progress);
                                    sheet.statusText.setVisibility(0);
                                    sheet.statusText.setText("Docs Status: Approved");
                                    sheet.statusText.setTextColor(Color.parseColor("#00FF00"));
                                    sheet.panNumberInput.setEnabled(false);
                                    sheet.aadharNumberInput.setEnabled(false);
                                    sheet.saveButton.setEnabled(false);
                                    sheet.cancelButton.setEnabled(false);
                                    ((ImageView) sheet.sheetView.findViewById(R.id.ic_camera)).setEnabled(false);
                                }
                                if (string7.equals("2")) {
                                    sheet.statusIcon.setVisibility(0);
                                    sheet.statusIcon.setBackgroundResource(R.drawable.ic_close);
                                    sheet.statusText.setVisibility(0);
                                    sheet.statusText.setText("Docs Status: Rejected");
                                    sheet.statusText.setTextColor(Color.parseColor("#FF0000"));
                                    sheet.reasonText.setVisibility(0);
                                    sheet.reasonText.setText(string8);
                                }
                                if (string7.equals("0")) {
                                    sheet.statusText.setVisibility(0);
                                    sheet.statusText.setText("Docs Status: Pending");
                                    sheet.statusText.setTextColor(Color.parseColor("#FFDF00"));
                                }
                                // Both document images load after the status checks, whatever the
                                // status.
                                Glide.with(sheet.activity).load(ImageUrlHelper.getFullUrl(string4)).into(sheet.panImageView);
                                Glide.with(sheet.activity).load(ImageUrlHelper.getFullUrl(string9)).into(sheet.aadharImageView);
                            }
                            sheet.titleText.setText(sheet.firstText);
                            sheet.subtitleText.setText(sheet.secondText);
                            sheet.bankText.setText(sheet.bankDetail);
                            sheet.aadharText.setText(sheet.fifthText);
                            sheet.upiText.setText(sheet.sixthText);
                            Glide.with(sheet.activity).load(ImageUrlHelper.getFullUrl(sheet.thirdText)).into(sheet.avatarView);
                            sheet.nameInput.setHint("Enter " + SessionManager.getInstance().getString("Profile_Field1", "Name"));
                            sheet.upiInput.setHint("Enter " + SessionManager.getInstance().getString("Profile_Field3", "UPI ID"));
                            sheet.bankDetailInput.setHint("Enter " + SessionManager.getInstance().getString("Profile_Field4", "Bank Details"));
                            sheet.aadharInput.setHint("Enter " + SessionManager.getInstance().getString("Profile_Field5", "Aadhar card no"));
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append(SessionManager.getInstance().getString("Profile_Field1", "Name:"));
                            ((TextView) sheet.sheetView.findViewById(2131296263)).setText(sb4.toString());
                            sb4 = new StringBuilder();
                            sb4.append(SessionManager.getInstance().getString("Profile_Field2", "Mobile no:"));
                            ((TextView) sheet.sheetView.findViewById(2131296264)).setText(sb4.toString());
                            sb4 = new StringBuilder();
                            sb4.append(SessionManager.getInstance().getString("Profile_Field3", "UPI ID:"));
                            ((TextView) sheet.sheetView.findViewById(2131296265)).setText(sb4.toString());
                            sb4 = new StringBuilder();
                            sb4.append(SessionManager.getInstance().getString("Profile_Field4", "Bank Details:"));
                            ((TextView) sheet.sheetView.findViewById(2131296266)).setText(sb4.toString());
                            sb4 = new StringBuilder();
                            sb4.append(SessionManager.getInstance().getString("Profile_Field5", "Aadhar card no:"));
                            ((TextView) sheet.sheetView.findViewById(2131296267)).setText(sb4.toString());
                            StringBuilder sb5 = new StringBuilder();
                            sb5.append("profile_pic : ");
                            sb5.append(ImageUrlHelper.getFullUrl(sheet.thirdText));
                            AppUtils.log("UserInformation", sb5.toString());
                            ((RequestBuilder) Glide.with(sheet.activity).load(ImageUrlHelper.getFullUrl(sheet.thirdText)).circleCrop()).into(sheet.avatarView);
                            // Writes the same Login_data keys as applyProfile, so whichever sheet
                            // loads last decides the cached profile.
                            final android.content.SharedPreferences.Editor editor = sheet.activity.getSharedPreferences("Login_data", 0).edit();
                            editor.putString("name", sheet.firstText);
                            editor.putString("profile_pic", sheet.thirdText);
                            editor.putString("bank_detail", sheet.bankDetail);
                            editor.putString("upi", sheet.sixthText);
                            editor.putString("adhar_card", sheet.fifthText);
                            editor.putString("mobile", sheet.secondText);
                            editor.putString("referal_code", sheet.fourthText);
                            editor.putString("img_name", sheet.thirdText);
                            editor.putString("wallet", sheet.wallet);
                            editor.apply();
                        } else if (!string2.equals("411")) {
                            if (jSONObject.has("message")) {
                                string2 = jSONObject.getString("message");
                                AppUtils.showToast(sheet.activity, string2);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 10:
                return;
            // Expects an AvatarPicker as target. On code 200 the dialog closes after the owner is
            // notified. Any other code keeps the dialog open and shows "message" if present.
            case 12:
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.getString("code").equalsIgnoreCase("200")) {
                        // owner must implement Callback to pass this cast. When it is null, the
                        // "update" notice is skipped but the dialog still closes.
                        Callback listener = (Callback) ((AvatarPicker) this.target).owner;
                        if (listener != null) {
                            listener.Responce("update", "", null);
                        }
                        ((android.app.Dialog) ((AvatarPicker) this.target).dialog).dismiss();
                    } else if (jSONObject.has("message")) {
                        string = jSONObject.getString("message");
                        AppUtils.showToast(((android.content.Context) ((AvatarPicker) this.target).context), string);
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                return;
            case 13:
                if (string != null) {
                    // Gson reads the body into ResultResponse. If it yields null, checkNotNull
                    // throws NullPointerException.
                    ResultResponse ranking = new Gson().fromJson(new StringReader(string), ResultResponse.class);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(ranking);
                    // The ranking dialog's list (DialogScreen.showRankingDialog) shows the categories.
                    app.dialogs.DialogScreen screen = (app.dialogs.DialogScreen) this.target;
                    ((RecyclerView) screen.payload).setAdapter(new ReferralAdapter((android.content.Context) screen.owner,
                            new ArrayList(ranking.data), 1));
                }
                return;
            case 14:
            case 17:
                return;
            case 18:
                if (string != null) {
                    // Expects a JackpotWinnersDialog. The jackpot text and the winners list are
                    // both filled before showDialog opens it.
                    JackpotWinnersResponse winners = new Gson().fromJson(new StringReader(string), JackpotWinnersResponse.class);
                    JackpotWinnersDialog winnersDialog = (JackpotWinnersDialog) this.target;
                    ((TextView) winnersDialog.jackpotText).setText("Jackpot : " + winners.jackpot);
                    ((RecyclerView) winnersDialog.winnersView).setAdapter(new ChipsAdapter(winnersDialog.context, winners.data));
                    winnersDialog.showDialog();
                }
                return;
            case 19:
                if (string == null) {
                    return;
                }
                // A null body returns early. Otherwise the rounds are mapped onto the six hand
                // types, numbered 1 for HIGH CARD up to 6 for SET.
                LastWinnersResponse rounds = new Gson().fromJson(new StringReader(string), LastWinnersResponse.class);
                ArrayList arrayList = new ArrayList();
                LastWinnersDialog lastWinners = (LastWinnersDialog) this.target;
                ArrayList handTypes = new ArrayList();
                handTypes.add(new HandType("HIGH CARD", 1));
                handTypes.add(new HandType("PAIR", 2));
                handTypes.add(new HandType("COLOR", 3));
                handTypes.add(new HandType("SEQ", 4));
                handTypes.add(new HandType("PURE SEQ", 5));
                handTypes.add(new HandType("SET", 6));
                // Each round's number is shown under its hand type's name, with the type's payout.
                for (HandType lastRound : rounds.data) {
                    for (Object handType : handTypes) {
                        // Example: a round with number 4 matches "SEQ", and its multiplier is
                        // getOddsText(4) without its first character. A number outside 1 to 6
                        // matches nothing and adds no entry. Entries keep the round order.
                        if (((HandType) handType).number == lastRound.number) {
                            WinnerEntry winnerEntry = new WinnerEntry();
                            winnerEntry.name = ((HandType) handType).name;
                            winnerEntry.multiplier = LuckJackPot_A_Socket.getOddsText(lastRound.number).substring(1);
                            arrayList.add(winnerEntry);
                        }
                    }
                }
                // lastWinners.dialog must be a Dialog that contains a players RecyclerView. The
                // adapter takes lastWinners.socket as its first argument.
                Dialog lastDialog = (Dialog) lastWinners.dialog;
                ((RecyclerView) lastDialog.findViewById(R.id.players)).setAdapter(new ChipsAdapter(lastWinners.socket, arrayList));
                lastDialog.show();
                return;
            case 20:
                // Acts only on the answer "yes", compared ignoring case. Any other answer does
                // nothing.
                if (string.equalsIgnoreCase("yes")) {
                    RummyPointSocket rummyPointSocket = ((TableActionListener) this.target).socket;
                    String str = RummyPointSocket.jokerCard;
                    rummyPointSocket.getClass();
                    // The payload carries user_id and token from loginPrefs and the serialized
                    // hand under "json". Each value is built by appending to "", so it is sent as
                    // a string.
                    JSONObject jSONObject2 = new JSONObject();
                    try {
                        SharedPreferences sharedPreferences = rummyPointSocket.loginPrefs;
                        StringBuilder sb6 = new StringBuilder();
                        sb6.append("");
                        sb6.append(sharedPreferences.getString("user_id", ""));
                        jSONObject2.put("user_id", sb6.toString());
                        SharedPreferences sharedPreferences2 = rummyPointSocket.loginPrefs;
                        StringBuilder sb7 = new StringBuilder();
                        sb7.append("");
                        sb7.append(sharedPreferences2.getString("token", ""));
                        jSONObject2.put("token", sb7.toString());
                        // serializeHand's result is kept in cardsJson before it is sent, so the
                        // log lines below print the same hand.
                        rummyPointSocket.cardsJson = rummyPointSocket.serializeHand();
                        StringBuilder sb8 = new StringBuilder();
                        sb8.append("");
                        sb8.append(rummyPointSocket.cardsJson);
                        jSONObject2.put("json", sb8.toString());
                    } catch (JSONException e22) {
                        e22.printStackTrace();
                    }
                    // Emits "pack-game" on gameSocket, then hides the pack button.
                    rummyPointSocket.gameSocket.emit("pack-game", jSONObject2);
                    Log.e("RES_CHECK", "EMIT-pack-game");
                    Log.e("RES_VALUE", "EMIT-pack-game " + rummyPointSocket.cardsJson);
                    rummyPointSocket.setPackButtonVisible(false);
                }
                return;
            case 21:
                if (string.equalsIgnoreCase("yes")) {
                    RummyPointSocket rummyPointSocket2 = ((TableActionListener) this.target).socket;
                    // On "yes", finish_desk mode and isDeclareInvalid are set before
                    // dropSelectedCard runs, so that call sees them. Any other answer does
                    // nothing.
                    rummyPointSocket2.animationMode = "finish_desk";
                    rummyPointSocket2.isDeclareInvalid = true;
                    RummyPointSocket.dropSelectedCard(rummyPointSocket2, null, 0);
                    return;
                }
                return;
            case 22:
                // string must be a decimal integer, or Integer.parseInt throws
                // NumberFormatException. Example: betAmount 50 with "10" becomes 60, and "-10"
                // would lower it to 40.
                int parseInt = Integer.parseInt(string);
                ((ActionClickListener) this.target).socket.gameState.betAmount += parseInt;
                return;
            default:
                // Reads "gifturl" from the bundle without using the value, so the bundle must be
                // non-null on this path.
                bundle.getString("gifturl");
                return;
        }
    }

    /**
     * Refills the ReferralDialog list. items is cleared first, so each response replaces the list.
     * "code" and "message" are both required, and a missing one throws before any item is added.
     * Only code 200 adds rows from refferearnlog. After parsing, whether it succeeded or not, an
     * empty list shows emptyView, the adapter is attached and the progress bar is hidden.
     */
    private void applyReferralHistory(String string) {
        try {
            ((ReferralDialog) this.target).items.clear();
            JSONObject jSONObject = new JSONObject(string);
            String string2 = jSONObject.getString("code");
            string = jSONObject.getString("message");
            Log.e("ref", "ref");
            if (string2.equalsIgnoreCase("200")) {
                JSONArray jSONArray = jSONObject.getJSONArray("refferearnlog");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    ReferralItem referralItem = new ReferralItem();
                    jSONObject2.optString("id");
                    referralItem.coin = jSONObject2.optString("coin");
                    referralItem.referCount = jSONObject2.optString("refer_count");
                    referralItem.name = jSONObject2.optString("name");
                    // userId holds the referral_code value, not the record's id.
                    referralItem.userId = jSONObject2.optString("referral_code");
                    referralItem.addedDate = jSONObject2.optString("added_date");
                    referralItem.email = jSONObject2.optString("email");
                    ((ReferralDialog) this.target).items.add(referralItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 0 is View.VISIBLE. emptyView is only ever shown here, never hidden.
        if (((ReferralDialog) this.target).items.size() <= 0) {
            ((ReferralDialog) this.target).getClass();
            ((ReferralDialog) this.target).emptyView.setVisibility(0);
        }
        ((ReferralDialog) this.target).recyclerView.setAdapter(((ReferralDialog) this.target).adapter);
        ((ReferralDialog) this.target).getClass();
        ((ReferralDialog) this.target).progressBar.setVisibility(8);
    }

    /**
     * Follows the same flow as applyReferralHistory, but for a ReferralLevelDialog filled with
     * LevelHistoryItem rows. It also logs each row's id as it goes.
     */
    private void applyReferralLog(String string) {
        try {
            ((ReferralLevelDialog) this.target).items.clear();
            JSONObject jSONObject = new JSONObject(string);
            String string2 = jSONObject.getString("code");
            string = jSONObject.getString("message");
            if (string2.equalsIgnoreCase("200")) {
                JSONArray jSONArray = jSONObject.getJSONArray("refferearnlog");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    LevelHistoryItem levelHistoryItem = new LevelHistoryItem();
                    // email starts as "" and is then overwritten with "email". optString keeps it
                    // "" when that key is missing.
                    levelHistoryItem.email = "";
                    jSONObject2.optString("id");
                    levelHistoryItem.coin = jSONObject2.optString("coin");
                    levelHistoryItem.referCount = jSONObject2.optString("refer_count");
                    levelHistoryItem.name = jSONObject2.optString("name");
                    levelHistoryItem.userId = jSONObject2.optString("referral_code");
                    levelHistoryItem.addedDate = jSONObject2.optString("added_date");
                    levelHistoryItem.email = jSONObject2.optString("email");
                    Log.e("ref", "refferearnlog" + jSONObject2.optString("id"));
                    ((ReferralLevelDialog) this.target).items.add(levelHistoryItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (((ReferralLevelDialog) this.target).items.size() <= 0) {
            ((ReferralLevelDialog) this.target).getClass();
            ((ReferralLevelDialog) this.target).emptyView.setVisibility(0);
        }
        ((ReferralLevelDialog) this.target).recyclerView.setAdapter(((ReferralLevelDialog) this.target).adapter);
        ((ReferralLevelDialog) this.target).getClass();
        ((ReferralLevelDialog) this.target).progressBar.setVisibility(8);
    }

    /**
     * Spreads a container into the target ArrayList, so target must be one, as the int constructor
     * makes. null is ignored. An array is appended in order after ensureCapacity; for example,
     * size 3 plus 4 elements reserves room for 7. A Collection is added in one addAll. An Iterator
     * is drained and left exhausted. Any other object throws UnsupportedOperationException.
     */
    public final void addAllItems(Object object) {
        if (object == null) {
            return;
        }
        if (object instanceof Object[]) {
            int length = ((Object[]) object).length;
            // A zero-length array adds nothing and skips the capacity change.
            if (length != 0) {
                ArrayList arrayList = (ArrayList) this.target;
                arrayList.ensureCapacity(arrayList.size() + length);
                java.util.Collections.addAll((ArrayList) this.target, (Object[]) object);
            }
        } else if (object instanceof Collection) {
            ((ArrayList) this.target).addAll((Collection) object);
        } else if (object instanceof Iterable) {
            // Reached only by Iterables that are not Collections, because every Collection was
            // taken by the bulk branch before it.
            for (Object obj : (Iterable) object) {
                ((ArrayList) this.target).add(obj);
            }
        } else if (object instanceof Iterator) {
            Iterator iterator = (Iterator) object;
            while (iterator.hasNext()) {
                ((ArrayList) this.target).add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException("Don't know how to spread " + object.getClass());
        }
    }

    /**
     * target must be an ArrayList. One element is appended, and null is accepted.
     */
    public final void addItem(Object object) {
        ((ArrayList) this.target).add(object);
    }

    /**
     * Arguments arrive as fromX, fromY, toX, toY and are reordered into TranslateAnimation's
     * fromX, toX, fromY, toY. Example: (0, 300, 0, 0) moves the view up 300 pixels into place over
     * 1000 ms, slowing near the end. fillAfter keeps the final position after the animation stops.
     * The end listener receives this handler and the callback.
     */
    public final TranslateAnimation createSlideAnimation(float f, float f2, float f3, float f4, Callback callback) {
        TranslateAnimation translateAnimation = new TranslateAnimation(f, f3, f2, f4);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setRepeatMode(0);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new AnimationEndListener(0, this, callback));
        return translateAnimation;
    }

    /**
     * Expects a TableActivity, and a null body is ignored. tableList is cleared before parsing.
     * "code" defaults to 404 and "message" to "Something went wrong" when absent.
     */
    private void handleTableResponse(String string) {
        if (string != null) {
            TableActivity tableScreen = (TableActivity) this.target;
            ArrayList tables = tableScreen.tableList;
            tables.clear();
            try {
                JSONObject jSONObject = new JSONObject(string);
                int i = jSONObject.optInt("code", 404);
                string = jSONObject.optString("message", "Something went wrong");
                String str = tableScreen.gameType;
                // Code 205, or that exact message, means the player is already seated. The
                // matching game screen opens, and the table screen closes even when no screen
                // matches.
                if (i == 205 || string.equals("You are Already On Table")) {
                    // Already seated: reopen the matching game screen.
                    Intent intent;
                    // teenpatti opens TeenPattiSocket. rummy2 and rummy5 open RummyPointSocket as
                    // a public table with player2 or player6. rummy_private_table opens
                    // RummyPointSocket to join a private table. Any other gameType gets no intent.
                    if (str.equals("teenpatti")) {
                        intent = new Intent(tableScreen.context, TeenPattiSocket.class);
                    } else if (!str.equals("rummy2") && !str.equals("rummy5")) {
                        if (str.equals("rummy_private_table")) {
                            intent = new Intent(tableScreen.context, RummyPointSocket.class);
                            if (str.equals("rummy2")) {
                                intent.putExtra("player2", "player2");
                            }
                            if (str.equals("rummy_private_table")) {
                                intent.putExtra("gametype", "rummy_private_table");
                            }
                            intent.putExtra("private_table", "1");
                            intent.putExtra("table_type", "1");
                            intent.putExtra("actiontype", "join");
                        } else {
                            intent = null;
                        }
                    } else {
                        intent = new Intent(tableScreen.context, RummyPointSocket.class);
                        if (str.equals("rummy2")) {
                            intent.putExtra("player2", "player2");
                        } else {
                            intent.putExtra("player6", "player6");
                        }
                        intent.putExtra("private_table", "0");
                        intent.putExtra("table_type", "0");
                        if (str.equals("rummy_private_table")) {
                            intent.putExtra("gametype", "rummy_private_table");
                        }
                    }
                    if (intent != null) {
                        tableScreen.startActivity(intent);
                    }
                    tableScreen.dismiss();
                } else {
                    // Code 200 rebuilds the list from table_data, and any other code shows the
                    // message as a toast. The adapter is notified in both cases.
                    if (i == 200) {
                        JSONArray jSONArray = jSONObject.getJSONArray("table_data");
                        Log.d("json_array_table_", String.valueOf(jSONArray));
                        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                            JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                            TableModel tableModel = new TableModel();
                            // Absent keys become "", which lets the hasValue checks below hide
                            // their columns.
                            tableModel.setId(jSONObject2.optString("id", ""));
                            tableModel.setBootValue(jSONObject2.optString("boot_value", ""));
                            tableModel.setMaximumBlind(jSONObject2.optString("maximum_blind", ""));
                            tableModel.setChaalLimit(jSONObject2.optString("min_amount", ""));
                            tableModel.setPotLimit(jSONObject2.optString("pot_limit", ""));
                            tableModel.setOnlineMembers(jSONObject2.optString("online_members", ""));
                            tableModel.setOnlineMembers(jSONObject2.optString("online_members", ""));
                            tableModel.setPoint_value(jSONObject2.optString("point_value", ""));
                            // For rummy, the chaal column shows point value times 100, so "0.5"
                            // gives "50.0", and point_value must parse as a float. The pot column
                            // holds the seat count, 2 or 6, and both headers are relabelled to
                            // match.
                            if (str.equals("rummy5") || str.equals("rummy2")) {
                                tableModel.setChaalLimit("" + Float.parseFloat(tableModel.getPoint_value()) * 100.0f);
                                if (str.equals("rummy2")) {
                                    tableModel.setPotLimit("2");
                                } else {
                                    tableModel.setPotLimit("6");
                                }
                                ((TextView) tableScreen.rootView.findViewById(R.id.text_txt_pot_limit_txt)).setText("Min Entry");
                                ((TextView) tableScreen.rootView.findViewById(R.id.txt_txt_boot_value)).setText("Max Players");
                            }
                            // Header visibility is shared by all rows, so each table overwrites it
                            // and the last table decides. txt_maximum_blind is set twice, and the
                            // point value check, which runs second, decides it.
                            tableScreen.rootView.findViewById(R.id.txt_boot_value).setVisibility(AppUtils.hasValue(tableModel.getBootValue()) ? 0 : 8);
                            tableScreen.rootView.findViewById(R.id.txt_maximum_blind).setVisibility(AppUtils.hasValue(tableModel.getMaximumBlind()) ? 0 : 8);
                            tableScreen.rootView.findViewById(R.id.txt_chall_limit).setVisibility(AppUtils.hasValue(tableModel.getChaalLimit()) ? 0 : 8);
                            tableScreen.rootView.findViewById(R.id.txt_pot_limit).setVisibility(AppUtils.hasValue(tableModel.getPotLimit()) ? 0 : 8);
                            tableScreen.rootView.findViewById(R.id.txt_online_members).setVisibility(AppUtils.hasValue(tableModel.getOnlineMembers()) ? 0 : 8);
                            tableScreen.rootView.findViewById(R.id.txt_maximum_blind).setVisibility(AppUtils.hasValue(tableModel.getPoint_value()) ? 0 : 8);
                            ((TextView) tableScreen.rootView.findViewById(R.id.txt_maximum_blind_txt)).setText("Point Value");
                            // For rummy, boot value ends hidden whatever the check above found.
                            if (str.equals("rummy5") || str.equals("rummy2")) {
                                tableScreen.rootView.findViewById(R.id.txt_boot_value).setVisibility(8);
                            }
                            tables.add(tableModel);
                        }
                    } else {
                        AppUtils.showToast(tableScreen.context, string);
                    }
                    tableScreen.tableAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * target must be a ColorPredictionClickListener whose data is a Context. Both image views get
     * drawable resource i and the label announces the change. owner shows the tip line: "TIPS: ",
     * the currency symbol, pendingIndex, then " CHIPS".
     */
    public final void setDealerIcon(int i) {
        ((ImageView) ((ColorPredictionClickListener) this.target).anchorView).setImageDrawable(((android.content.Context) ((ColorPredictionClickListener) this.target).data).getDrawable(i));
        ((ImageView) ((ColorPredictionClickListener) this.target).extra).setImageDrawable(((android.content.Context) ((ColorPredictionClickListener) this.target).data).getDrawable(i));
        ((ColorPredictionClickListener) this.target).label.setText("Dealer Changed Just Now");
        ((TextView) ((ColorPredictionClickListener) this.target).owner).setText("TIPS: " + currency.CurrencySymbol.symbol + ((SelectionState) ((ColorPredictionClickListener) this.target).source).pendingIndex + " CHIPS");
    }
}
