// Stand-in for the Supabase server: PostgreSQL access. Each request runs in one transaction with
// SET LOCAL ROLE and the JWT claims set as PostgREST sets them, so RLS policies on auth.uid() apply.
package stub;

import com.fasterxml.jackson.databind.JsonNode;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

final class Db {
    private static final Set<String> ROLES = Set.of("anon", "authenticated", "service_role", "supabase_auth_admin");
    private static final BlockingQueue<Connection> POOL = new ArrayBlockingQueue<>(16);
    private static String url;
    private static Properties props;

    interface SqlFn<T> { T run(Connection c) throws Exception; }

    static void init() throws SQLException {
        url = Main.env("STUB_DB_URL", "jdbc:postgresql://127.0.0.1:5432/onecareer");
        props = new Properties();
        props.setProperty("user", Main.env("STUB_DB_USER", "authenticator"));
        props.setProperty("password", Main.env("STUB_DB_PASSWORD", "oc-local-db-pass"));
        // Text parameters go untyped, so the server infers each one from its column (as PostgREST's literals).
        props.setProperty("stringtype", "unspecified");
        props.setProperty("ApplicationName", "onecareer-stub");
        release(open());
    }

    static Connection open() throws SQLException {
        Connection c = DriverManager.getConnection(url, props);
        try (Statement st = c.createStatement()) { st.execute("set timezone = 'UTC'"); }
        return c;
    }

    private static void release(Connection c) {
        if (!POOL.offer(c)) try { c.close(); } catch (SQLException ignored) { }
    }

    /** A connection without role or claims: catalog reads. */
    static <T> T plain(SqlFn<T> fn) throws Exception {
        return tx(null, null, fn);
    }

    /**
     * Runs fn in one transaction as role (one of the API roles), with claims (may be null) set for
     * auth.uid() / auth.jwt(). Commits on success, rolls back on any exception.
     */
    static <T> T tx(String role, JsonNode claims, SqlFn<T> fn) throws Exception {
        if (role != null && !ROLES.contains(role)) throw new IllegalArgumentException("role " + role);
        Connection c = POOL.poll();
        if (c == null || !c.isValid(2)) c = open();
        boolean ok = false;
        try {
            c.setAutoCommit(false);
            if (role != null) {
                try (Statement st = c.createStatement()) { st.execute("set local role " + role); }
            }
            try (PreparedStatement st = c.prepareStatement("select set_config('request.jwt.claims', ?, true), "
                    + "set_config('request.jwt.claim.sub', ?, true), set_config('request.jwt.claim.role', ?, true), "
                    + "set_config('request.jwt.claim.email', ?, true)")) {
                st.setString(1, claims == null ? "" : claims.toString());
                st.setString(2, claims == null ? "" : claims.path("sub").asText(""));
                st.setString(3, claims == null ? (role == null ? "" : role) : claims.path("role").asText(""));
                st.setString(4, claims == null ? "" : claims.path("email").asText(""));
                st.execute();
            }
            T out = fn.run(c);
            c.commit();
            ok = true;
            return out;
        } finally {
            if (!ok) try { c.rollback(); } catch (SQLException ignored) { }
            try { c.setAutoCommit(true); } catch (SQLException ignored) { }
            if (ok || c.isValid(1)) release(c); else try { c.close(); } catch (SQLException ignored) { }
        }
    }

    private Db() {}
}
