/*
 * Stand-in for the game server, which can't be had here (stubs/). A plain server on this machine
 * that answers the HTTP routes and socket.io events the app calls, computed from each request:
 * a wallet per user, bets settled on a random draw and a history of what was played. Each area of
 * the app adds its routes and events in a class of its own, registered in Areas.
 */
package gameserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.SocketIOChannelInitializer;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.util.ReferenceCountUtil;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {

    /** One HTTP route: gives the body of the answer (a JSONObject, a JSONArray or a String). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** An HTTP request: the query, form or JSON fields in one map, the headers in another. */
    public static class Request {
        public final String method;
        public final String path;
        public final String body;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        /** The first of the named fields that the request holds, or "" if none. */
        public String param(String... names) {
            for (String name : names) {
                String value = params.get(name);
                if (value != null) {
                    return value;
                }
            }
            return "";
        }
    }

    /** A player: wallet and what was played. */
    public static class User {
        public final String id;
        public String name = "";
        public String mobile = "";
        public String token;
        public double wallet = 1000;
        public final List<JSONObject> history = new ArrayList<>();

        User(String id) {
            this.id = id;
            this.token = "tok" + id;
        }
    }

    public final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Random random = new Random();
    private final SocketIOServer io;

    public GameServer(int port) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(config);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(AUTHORIZE_HANDLER, "routes", new HttpRoutes());
            }
        });
        Areas.register(this);
    }

    public static GameServer start(int port) {
        GameServer server = new GameServer(port);
        server.io.start();
        return server;
    }

    public void stop() {
        io.stop();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public SocketIONamespace namespace(String name) {
        SocketIONamespace namespace = io.getNamespace(name);
        return namespace != null ? namespace : io.addNamespace(name);
    }

    /** The user of that id, made with an opening wallet on first sight. */
    public User user(String id) {
        return users.computeIfAbsent(id, User::new);
    }

    /** The user that a request names by user_id (or id), falling back to its token. */
    public User user(Request request) {
        String id = request.param("user_id", "userId", "id");
        if (id.isEmpty()) {
            String token = request.param("token", "Token");
            for (User user : users.values()) {
                if (user.token.equals(token)) {
                    return user;
                }
            }
        }
        return user(id.isEmpty() ? "1" : id);
    }

    /** Answers the routes; socket.io requests go on to netty-socketio. */
    private class HttpRoutes extends SimpleChannelInboundHandler<FullHttpRequest> {
        HttpRoutes() {
            super(false);
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest msg) {
            QueryStringDecoder uri = new QueryStringDecoder(msg.uri());
            if (uri.path().startsWith("/socket.io")) {
                ctx.fireChannelRead(msg);
                return;
            }
            try {
                String body = msg.content().toString(StandardCharsets.UTF_8);
                Request request = new Request(msg.method().name(), uri.path(), body);
                msg.headers().forEach(h -> request.headers.put(h.getKey().toLowerCase(), h.getValue()));
                uri.parameters().forEach((k, v) -> request.params.put(k, v.get(0)));
                if (body.trim().startsWith("{")) {
                    JSONObject json = new JSONObject(body);
                    for (String key : json.keySet()) {
                        request.params.put(key, json.get(key).toString());
                    }
                } else if (!body.isEmpty()) {
                    new QueryStringDecoder(body, false).parameters()
                            .forEach((k, v) -> request.params.put(k, v.get(0)));
                }
                Route route = routes.get(uri.path());
                HttpResponseStatus status = HttpResponseStatus.OK;
                Object answer;
                if (route == null) {
                    status = HttpResponseStatus.NOT_FOUND;
                    answer = new JSONObject().put("code", 404).put("message", "no route " + uri.path());
                } else {
                    synchronized (GameServer.this) {
                        answer = route.handle(request);
                    }
                }
                reply(ctx, status, String.valueOf(answer));
            } catch (Exception e) {
                reply(ctx, HttpResponseStatus.INTERNAL_SERVER_ERROR, String.valueOf(e));
            } finally {
                ReferenceCountUtil.release(msg);
            }
        }

        private void reply(ChannelHandlerContext ctx, HttpResponseStatus status, String text) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status,
                    Unpooled.wrappedBuffer(bytes));
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json; charset=utf-8");
            response.headers().set(HttpHeaderNames.CONTENT_LENGTH, bytes.length);
            ctx.writeAndFlush(response);
        }
    }
}
