/* Part of the game server stand-in (stubs/): registers each area's routes and socket events. */
package gameserver;

final class Areas {
    private Areas() {
    }

    static void register(GameServer server) {
        SocketGamesRoutes.register(server);
        HomeRoutes.register(server);
        LiveRoutes.register(server);
        HubRoutes.register(server);
        ShopRoutes.register(server);
        InstantRoutes.register(server);
        TeenPattiRoutes.register(server);
        RummyRoutes.register(server);
        ColorRoutes.register(server);
        AccountRoutes.register(server);
        MenusRoutes.register(server);
    }
}
