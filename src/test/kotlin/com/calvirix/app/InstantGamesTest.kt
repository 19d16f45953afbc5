/*
 * Plays each instant game screen under Robolectric against a GameServer started once for the
 * class, reading the Compose UI through its semantics tree. open makes a new server user with a
 * given wallet or reuses the last one, stores its id and token in "Login_data", builds the
 * activity and waits for the wallet text. click finds and presses buttons by their text. play
 * presses a bet button, waits for the server to add a round to user.history, and checks the shown
 * wallet against that round's bet and payout. refusedWithoutWallet swaps a server route for a
 * refusal and restores it; wheelStopsOn checks the drawn wheel's pixels.
 */
package com.calvirix.app

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.calvirix.app.compose.BlackJackComposeActivity
import com.calvirix.app.compose.CardFindingComposeActivity
import com.calvirix.app.compose.CasinoDiceComposeActivity
import com.calvirix.app.compose.CrazyTimesComposeActivity
import com.calvirix.app.compose.DiceRollingComposeActivity
import com.calvirix.app.compose.DreamCatcherComposeActivity
import com.calvirix.app.compose.KenoComposeActivity
import com.calvirix.app.compose.MinesComposeActivity
import com.calvirix.app.compose.NumberGuessComposeActivity
import com.calvirix.app.compose.NumberSlotComposeActivity
import com.calvirix.app.compose.PaiGowComposeActivity
import com.calvirix.app.compose.PoolNumberComposeActivity
import com.calvirix.app.compose.RockPaperScissorsComposeActivity
import com.calvirix.app.compose.SpinWheelComposeActivity
import gameserver.GameServer
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The fourteen instant games (G1-G14), each opened as the app opens it and played against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class InstantGamesTest {

    companion object {
        private lateinit var server: GameServer

        @BeforeClass @JvmStatic fun startServer() { server = GameServer.start(18765) }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    /**
     * Set by open for each new user and kept for sameUser, so play reads the history of whichever
     * user the last open signed in.
     */
    private lateinit var user: GameServer.User

    /** Signs a new user (or the same again) in with the wallet given and opens the game; the wallet shows. */
    private fun <T : Activity> open(type: Class<T>, wallet: Double = 1000.0, sameUser: Boolean = false): T {
        if (!sameUser) {
            // The class name plus System.nanoTime() makes a new user id per call, so no two tests
            // share a wallet or history.
            user = server.user(type.simpleName + System.nanoTime())
            user.wallet = wallet
            // The seed is reset to 7 for every new user, so each game's rounds come out the same
            // on every run; a sameUser reopen does not reset it.
            server.random.setSeed(7)
        }
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("Login_data", Context.MODE_PRIVATE)
            .edit().putString("user_id", user.id).putString("token", user.token).commit()
        val activity = Robolectric.buildActivity(type).setup().get()
        // With sameUser the wallet argument is only what the screen is expected to show, as 950.0
        // after blackjack's deal took 50.
        assertTrue(Screen.waitFor(activity, money(wallet)))
        return activity
    }

    /**
     * Two decimals after the rupee sign, in the default locale: 1000.0 becomes "₹1000.00".
     */
    private fun money(value: Double) = "₹%.2f".format(value)

    /**
     * The failure message lists every text on the screen.
     */
    private fun shows(activity: Activity, text: String) =
        assertTrue("$text in ${Screen.texts(activity)}", Screen.waitFor(activity, text))

    /** Clicks the enabled clickable node that shows the text (or starts with it), once it is there. */
    private fun click(activity: Activity, text: String, prefix: Boolean = false) {
        // Walks the view tree depth first to the first view that is a Compose ViewRootForTest.
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Depth first, parent before children: a node matches if it has an OnClick action, is not
        // Disabled, and one of its texts equals text or, when prefix is set, starts with it (&&
        // binds tighter than ||). rootSemanticsNode is the merged tree, so a button's inner text
        // sits on the button's own node.
        fun find(n: SemanticsNode): SemanticsNode? = n.takeIf {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null &&
                it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text || prefix && t.text.startsWith(text) } == true
        } ?: n.children.firstNotNullOfOrNull(::find)
        // Searches afresh up to 100 times, running the screen between searches, since a button can
        // appear or become enabled only later.
        for (i in 0 until 100) {
            val node = find(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
            if (node != null) {
                // Invokes the node's click action directly, then runs the screen once before
                // returning.
                node.config[SemanticsActions.OnClick].action!!.invoke()
                return Screen.run(100)
            }
            Screen.run(100)
        }
        throw AssertionError("no button $text in ${Screen.texts(activity)}")
    }

    /** Plays a round with the button; the wallet shown moves by the stake and the payout settled, the history shows. */
    private fun play(activity: Activity, button: String, history: String = "HISTORY", bet: Double = 50.0,
                     start: Double = 1000.0, prefix: Boolean = false): JSONObject {
        // The history size before the click tells when the server has stored the new round.
        val before = user.history.size
        click(activity, button, prefix)
        // Runs the screen only while no round was added, up to 100 times; once one appears the
        // loop does nothing more.
        for (i in 0 until 100) if (user.history.size == before) Screen.run(100)
        // With no new round this is the previous round, and history.last() throws on an empty
        // history.
        val round = user.history.last()
        assertEquals(bet, round.getDouble("bet_amount"), 0.0)
        // The screen must show start - bet + payout: with the defaults and a payout of 0 that is
        // "₹950.00", with 97 it is "₹1047.00".
        shows(activity, money(start - bet + round.getDouble("payout_amount")))
        // history is the heading of the screen's history section, which differs from game to game.
        shows(activity, history)
        return round
    }

    /** A refusal whose body has no wallet (the stand-in's route swapped for one that sends none) keeps the wallet shown. */
    private fun refusedWithoutWallet(activity: Activity, game: String, button: String, wallet: Double) {
        // getValue throws if no route is registered for the game's play path.
        val route = server.routes.getValue("/api/$game/play")
        // The reply holds only code 400 and a message, with no wallet field, so the screen has
        // nothing to update the wallet from.
        server.route("/api/$game/play") { JSONObject().put("code", 400).put("message", "Try later") }
        click(activity, button)
        shows(activity, "Try later")
        // The wallet text from before the refusal must still be shown.
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains(money(wallet)))
        server.route("/api/$game/play", route)
    }

    /** Once the wheel stops, its pixels just left and right of the pointer both show the result's colour. */
    private fun wheelStopsOn(activity: Activity, result: String) {
        // The long run lets the spin finish before the screen is drawn.
        Screen.run(2000)
        val root = activity.window.decorView
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Draws the whole window into a bitmap; real pixels come from the native graphics mode
        // that spinWheelSpins turns on.
        root.draw(Canvas(picture))
        // Takes red, green and blue from the packed ARGB pixel and names it RED or BLUE by
        // thresholds, null for any other colour.
        fun colour(x: Int, y: Int) = picture.getPixel(x, y).let { p ->
            val (r, g, b) = listOf(p shr 16 and 0xFF, p shr 8 and 0xFF, p and 0xFF)
            if (r > 200 && g < 120 && b < 120) "RED" else if (b > 200 && r < 100 && g < 160) "BLUE" else null
        }
        val x = root.width / 2
        // The topmost red or blue pixel in the middle column marks where the wheel begins; first
        // throws if there is none.
        val top = (0 until root.height).first { colour(x, it) != null }
        // Six density-independent pixels turned into pixels: 6 at density 1, 18 at density 3.
        val side = (6 * activity.resources.displayMetrics.density).toInt()
        // Samples side pixels left and right of the middle, 2 * side below the top: at density 1
        // the points are (x - 6, top + 12) and (x + 6, top + 12).
        assertEquals(listOf(result, result), listOf(colour(x - side, top + 2 * side), colour(x + side, top + 2 * side)))
    }

    /**
     * Games label their back button differently, so the label is passed in.
     */
    private fun back(activity: Activity, label: String = "\u2190 Back") {
        click(activity, label)
        assertTrue(activity.isFinishing)
    }

    @Test fun blackJackDealsRestoresAndStands() {
        val table = open(BlackJackComposeActivity::class.java)
        // Dealing leaves the hand open, with STAND on screen.
        click(table, "DEAL (₹50)")
        shows(table, "STAND")
        // Reopening as the same user must bring back the dealt hand; the shown wallet is 950
        // because the deal took 50.
        val restored = open(BlackJackComposeActivity::class.java, 950.0, sameUser = true)
        // start stays 1000 because the 50 taken at the deal is this round's bet, settled with the
        // stand's payout.
        val round = play(restored, "STAND", start = 1000.0)
        shows(restored, "You ${round.getInt("player_score")} • Dealer ${round.getInt("dealer_score")}")
        back(restored)
    }

    @Test fun cardFindingDrawsACard() {
        val game = open(CardFindingComposeActivity::class.java)
        click(game, "♥ (3.8x)")
        val round = play(game, "DRAW CARD (₹50)")
        assertEquals("HEARTS", round.getString("choice"))
        shows(game, "HEARTS • ${round.getString("drawn_card")}")
        back(game)
    }

    @Test fun casinoDiceRolls() {
        val game = open(CasinoDiceComposeActivity::class.java)
        click(game, "UNDER 50 (1.94x)")
        // The refusal runs first, so the wallet must still read ₹1000.00 before the real roll.
        refusedWithoutWallet(game, "CasinoDice", "ROLL DICE (₹50)", 1000.0)
        val round = play(game, "ROLL DICE (₹50)", "RECENT ROLLS")
        shows(game, "UNDER_50 • Roll ${round.getInt("rolled_number")}")
        back(game, "← BACK")
    }

    @Test fun diceRollingRollsTwoDice() {
        val game = open(DiceRollingComposeActivity::class.java)
        click(game, "SEVEN (5.8x)")
        val round = play(game, "ROLL DICE (₹50)")
        shows(game, "SEVEN • ${round.getInt("die1")} + ${round.getInt("die2")} = ${round.getInt("total_sum")}")
        back(game)
    }

    @Test fun kenoPicksUpToTenAndDraws() {
        val game = open(KenoComposeActivity::class.java)
        click(game, "Quick 5")
        shows(game, "PICKED 5/10")
        click(game, "Clear")
        // Eleven taps on 1 to 11 leave ten picked, the eleventh not taken.
        for (n in 1..11) click(game, "$n")
        shows(game, "PICKED 10/10")
        val round = play(game, "PLAY (₹50)")
        // The server's array prints as [1,2,...]; a space after each comma matches Kotlin's list
        // text [1, 2, ...].
        assertEquals((1..10).toList().toString(), round.getJSONArray("picked_numbers").toString().replace(",", ", "))
        assertEquals(20, round.getJSONArray("drawn_numbers").length())
        shows(game, "Matched ${round.getInt("matches_count")} •")
        back(game)
    }

    @Test fun minesCashesOutThenHitsAMine() {
        val game = open(MinesComposeActivity::class.java)
        click(game, "1")
        click(game, "START (₹50)")
        // Reveals one tile; the ◆ shows it was safe.
        click(game, "?")
        shows(game, "◆")
        // prefix lets the cash-out button match whatever follows CASH OUT on its label.
        val won = play(game, "CASH OUT", prefix = true)
        assertEquals(1, won.getInt("status"))
        shows(game, "Cashed Out")
        // The wallet after cashing out: 1000 - 50 + payout.
        val wallet = 950.0 + won.getDouble("payout_amount")
        click(game, "24")
        click(game, "START (₹50)")
        // The tile tapped here hits a mine, so this tap settles the round with status 2.
        val lost = play(game, "?", start = wallet)
        assertEquals(2, lost.getInt("status"))
        shows(game, "Boom! Hit a mine.")
        back(game)
    }

    @Test fun numberGuessDrawsANumber() {
        val game = open(NumberGuessComposeActivity::class.java)
        click(game, "3")
        val round = play(game, "GUESS #3 (₹50)", "RECENT GUESSES")
        shows(game, "Picked #3 • Drawn #${round.getInt("drawn_number")}")
        back(game, "←")
    }

    @Test fun numberSlotSpinsThreeReels() {
        val game = open(NumberSlotComposeActivity::class.java)
        click(game, "4")
        val round = play(game, "SPIN SLOTS (₹50)", "Recent Spins")
        assertEquals(4, round.getInt("picked_number"))
        shows(game, if (round.getInt("matches_count") > 0) "Match! Won" else "No match")
        back(game, "←")
    }

    @Test fun paiGowDealsTwoHands() {
        val game = open(PaiGowComposeActivity::class.java)
        val round = play(game, "DEAL (₹50)")
        assertEquals(5, round.getJSONArray("player_cards").length())
        shows(game, round.getString("outcome"))
        back(game)
    }

    @Test fun poolNumberRefusesABetAboveTheWalletThenDraws() {
        // A 30 wallet is below the default 50 stake, so the first draw is refused on the screen
        // itself.
        val game = open(PoolNumberComposeActivity::class.java, 30.0)
        click(game, "DRAW BALL (₹50)")
        shows(game, "Insufficient balance")
        refusedWithoutWallet(game, "PoolNumber", "DRAW BALL (₹50)", 30.0)
        click(game, "₹10")
        click(game, "EIGHT (14x)")
        // After choosing the 10 stake the round is checked against bet 10 from start 30.
        val round = play(game, "DRAW BALL (₹10)", bet = 10.0, start = 30.0)
        shows(game, "EIGHT • Ball ${round.getInt("drawn_ball")}")
        back(game)
    }

    @Test fun rockPaperScissorsPlaysTheHouse() {
        val game = open(RockPaperScissorsComposeActivity::class.java)
        click(game, "PAPER")
        val round = play(game, "PLAY PAPER (₹50)")
        shows(game, "PAPER vs ${round.getString("house_choice")} • ${round.getString("outcome")}")
        back(game)
    }

    /**
     * Native graphics mode makes root.draw paint real pixels for wheelStopsOn.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun spinWheelSpins() {
        val game = open(SpinWheelComposeActivity::class.java)
        click(game, "BLUE (1.94x)")
        val round = play(game, "SPIN WHEEL (₹50)", "Recent Spins")
        assertEquals("BLUE", round.getString("choice"))
        // The result line ends "! Won" on a payout and " — Try again!" otherwise.
        shows(game, round.getString("result") + if (round.getDouble("payout_amount") > 0) "! Won" else " — Try again!")
        wheelStopsOn(game, round.getString("result"))
        // The second spin starts from the wallet the first left: 950 plus its payout.
        val again = play(game, "SPIN WHEEL (₹50)", "Recent Spins", start = 950.0 + round.getDouble("payout_amount"))
        wheelStopsOn(game, again.getString("result"))
        back(game, "Back")
    }

    @Test fun crazyTimesSpinsItsWheel() {
        val game = open(CrazyTimesComposeActivity::class.java)
        shows(game, "Pachinko (25x)")
        click(game, "5 (6x)")
        val round = play(game, "SPIN (₹50)")
        // The pressed option's number is stored as the round's choice, here "5".
        assertEquals("5", round.getString("choice"))
        shows(game, "Landed ${round.getString("result")}")
        back(game)
    }

    @Test fun dreamCatcherSpinsItsWheel() {
        val game = open(DreamCatcherComposeActivity::class.java)
        shows(game, "DREAM CATCHER")
        click(game, "40 (41x)")
        val round = play(game, "SPIN (₹50)")
        assertEquals("40", round.getString("choice"))
        shows(game, "Landed ${round.getString("result")}")
        back(game)
    }
}
