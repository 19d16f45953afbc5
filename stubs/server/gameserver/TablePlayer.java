/* Part of the game server stand-in (stubs/): a player at a card table, the user or a bot with a wallet of its own. */
package gameserver;

class TablePlayer {
    final String id, name;
    final GameServer.User user;
    double botWallet = 5000;

    TablePlayer(String id, String name, GameServer.User user) {
        this.id = id;
        this.name = name;
        this.user = user;
    }

    double wallet() {
        return user != null ? user.wallet : botWallet;
    }

    void pay(double amount) {
        if (user != null) {
            user.wallet -= amount;
        } else {
            botWallet -= amount;
        }
    }
}
