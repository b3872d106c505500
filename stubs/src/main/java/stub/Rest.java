// Stand-in for the Supabase server: PostgREST's /rest/v1 over the `public` schema — reads with
// select/embedding/filters/order/limit, insert/upsert/update/delete, and /rpc/<function>.
// Identifiers from the URL are checked against the catalog before they reach SQL; values are
// always bound parameters. Rows are turned into JSON by PostgreSQL, as PostgREST does.
package stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.postgresql.util.PSQLException;
import org.postgresql.util.ServerErrorMessage;

import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Rest {
    record Table(String name, Map<String, String> cols, List<String> pk) {}
    record Fk(String name, String from, List<String> fromCols, String to, List<String> toCols) {}
    record Arg(String name, String type) {}
    /** kind: v = void, s = scalar, c = one composite row, S = set of scalars, C = set of rows. */
    record Fn(String name, List<Arg> args, int required, char kind) {}
    record Catalog(Map<String, Table> tables, List<Fk> fks, Map<String, List<Fn>> fns) {}

    private static final Pattern IDENT = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    private static final Pattern FIELD = Pattern.compile("([A-Za-z_][A-Za-z0-9_]*)((?:->>?[A-Za-z0-9_]+)*)");
    private static final Pattern COLUMN_ITEM = Pattern.compile("([A-Za-z_][A-Za-z0-9_]*)((?:->>?[A-Za-z0-9_]+)*)(?:::([A-Za-z_][A-Za-z0-9_]*(?:\\[\\])?))?");
    private static final Pattern EMBED_ITEM = Pattern.compile("([A-Za-z_][A-Za-z0-9_]*)((?:![A-Za-z0-9_]+)*)\\((.*)\\)", Pattern.DOTALL);
    private static final Set<String> RESERVED = Set.of("select", "order", "limit", "offset", "on_conflict", "columns", "apikey");
    private static final Map<String, String> OPS = Map.of("eq", "=", "neq", "<>", "gt", ">", "gte", ">=", "lt", "<", "lte", "<=",
            "cs", "@>", "cd", "<@", "ov", "&&", "isdistinct", "is distinct from");
    private static volatile Catalog catalog;

    static Main.HttpError pgrst(int status, String code, String message, String details, String hint) {
        ObjectNode b = Main.JSON.createObjectNode().put("code", code).put("message", message);
        if (details == null) b.putNull("details"); else b.put("details", details);
        if (hint == null) b.putNull("hint"); else b.put("hint", hint);
        return new Main.HttpError(status, b);
    }

    static Main.HttpError bad(String message) { return pgrst(400, "PGRST100", message, null, null); }

    // ------------------------------------------------------------------ request entry

    static void handle(Main.Req r, String sub) throws Exception {
        ObjectNode claims;
        try {
            claims = Auth.caller(r);
        } catch (Jwt.Invalid e) {
            throw e.expired ? pgrst(401, "PGRST303", "JWT expired", null, null)
                    : pgrst(401, "PGRST301", "No suitable key or wrong key type", e.getMessage(), null);
        }
        String role = claims == null ? "anon" : claims.path("role").asText("");
        if (!Set.of("anon", "authenticated", "service_role").contains(role)) {
            throw pgrst(401, "PGRST301", "JWT role is not an API role", null, null);
        }
        boolean single = String.valueOf(r.header("Accept")).contains("application/vnd.pgrst.object+json");
        Map<String, String> prefer = prefer(r.header("Prefer"));
        try {
            if (sub.startsWith("rpc/")) rpc(r, sub.substring(4), role, claims, single);
            else table(r, sub, role, claims, single, prefer);
        } catch (SQLException e) {
            throw pgError(e, role);
        }
    }

    private static void table(Main.Req r, String name, String role, ObjectNode claims, boolean single,
                              Map<String, String> prefer) throws Exception {
        Table t = table(name);
        String sel = r.param("select") == null ? "*" : r.param("select");
        List<Object> wp = new ArrayList<>();
        String where = where(t, "_t", r.query, wp);
        boolean repr = "representation".equals(prefer.get("return"));
        switch (r.method) {
            case "GET", "HEAD" -> {
                String selSql = selectList(t, "_t", sel, 0);
                StringBuilder sql = new StringBuilder("select coalesce(json_agg(_r), '[]'::json)::text from (select ")
                        .append(selSql).append(" from public.").append(q(t.name)).append(" _t where ").append(where);
                String order = r.param("order");
                if (order != null) sql.append(" order by ").append(orderBy(t, "_t", order));
                Integer limit = intParam(r, "limit"), offset = intParam(r, "offset");
                if (limit != null) sql.append(" limit ").append(limit);
                if (offset != null) sql.append(" offset ").append(offset);
                sql.append(") _r");
                boolean count = prefer.containsKey("count");
                Object[] res = Db.tx(role, claims, c -> new Object[]{
                        query(c, sql.toString(), wp),
                        count ? query(c, "select count(*)::text from public." + q(t.name) + " _t where " + where, wp) : null});
                String body = (String) res[0];
                int n = Main.JSON.readTree(body).size(), from = offset == null ? 0 : offset;
                String range = (n == 0 ? "*" : from + "-" + (from + n - 1)) + "/" + (count ? res[1] : "*");
                respond(r, 200, body, single, Map.of("Content-Range", range));
            }
            case "POST" -> {
                JsonNode body = r.jsonBody();
                ArrayNode rows = body.isArray() ? (ArrayNode) body : Main.JSON.createArrayNode().add(body);
                Set<String> cols = new LinkedHashSet<>();
                if (r.param("columns") != null) cols.addAll(Arrays.asList(r.param("columns").split(",")));
                else for (JsonNode row : rows) row.fieldNames().forEachRemaining(cols::add);
                for (String col : cols) checkColumn(t, col);
                String colList = String.join(", ", cols.stream().map(Rest::q).toList());
                StringBuilder ins = new StringBuilder("insert into public.").append(q(t.name));
                if (cols.isEmpty()) {
                    if (rows.size() != 1) throw bad("rows without columns");
                    ins.append(" default values");
                } else {
                    ins.append(" (").append(colList).append(") select ").append(colList)
                            .append(" from json_populate_recordset(null::public.").append(q(t.name)).append(", ?::json)");
                }
                String resolution = prefer.get("resolution");
                if (resolution != null) {
                    List<String> target = r.param("on_conflict") == null ? t.pk : Arrays.asList(r.param("on_conflict").split(","));
                    for (String col : target) checkColumn(t, col);
                    if (target.isEmpty()) throw bad("on_conflict needs a primary key or on_conflict columns");
                    ins.append(" on conflict (").append(String.join(", ", target.stream().map(Rest::q).toList())).append(")");
                    List<String> upd = cols.stream().filter(col -> !target.contains(col)).map(col -> q(col) + " = excluded." + q(col)).toList();
                    if ("merge-duplicates".equals(resolution) && !upd.isEmpty()) ins.append(" do update set ").append(String.join(", ", upd));
                    else ins.append(" do nothing");
                }
                List<Object> ps = cols.isEmpty() ? List.of() : List.of(rows.toString());
                write(r, t, role, claims, ins + " returning *", ps, sel, repr, single, 201);
            }
            case "PATCH" -> {
                JsonNode body = r.jsonBody();
                if (!body.isObject()) throw bad("PATCH needs a JSON object");
                List<String> sets = new ArrayList<>();
                for (Iterator<String> it = body.fieldNames(); it.hasNext(); ) {
                    String col = it.next();
                    checkColumn(t, col);
                    sets.add(q(col) + " = _j." + q(col));
                }
                if (sets.isEmpty()) { respond(r, repr ? 200 : 204, repr ? "[]" : null, false, Map.of()); return; }
                List<Object> ps = new ArrayList<>();
                ps.add(body.toString());
                ps.addAll(wp);
                write(r, t, role, claims, "update public." + q(t.name) + " _t set " + String.join(", ", sets)
                        + " from json_populate_record(null::public." + q(t.name) + ", ?::json) _j where " + where + " returning _t.*",
                        ps, sel, repr, single, 200);
            }
            case "DELETE" -> write(r, t, role, claims, "delete from public." + q(t.name) + " _t where " + where + " returning _t.*",
                    wp, sel, repr, single, 200);
            default -> throw pgrst(405, "PGRST117", "Unsupported HTTP method: " + r.method, null, null);
        }
    }

    /** Runs an insert/update/delete ... returning, answering with the rows when asked to. */
    private static void write(Main.Req r, Table t, String role, ObjectNode claims, String dml, List<Object> ps,
                              String sel, boolean repr, boolean single, int okStatus) throws Exception {
        String sql = "with _w as (" + dml + ") select coalesce(json_agg(_r), '[]'::json)::text from (select "
                + selectList(t, "_t", sel, 0) + " from _w _t) _r";
        String body = Db.tx(role, claims, c -> query(c, sql, ps));
        int n = Main.JSON.readTree(body).size();
        if (repr) respond(r, okStatus, body, single, Map.of("Content-Range", "*/" + n));
        else respond(r, okStatus == 201 ? 201 : 204, null, false, Map.of("Content-Range", "*/" + n));
    }

    private static void respond(Main.Req r, int status, String body, boolean single, Map<String, String> headers) throws Exception {
        if (body != null && single) {
            JsonNode arr = Main.JSON.readTree(body);
            if (arr.size() != 1) {
                throw pgrst(406, "PGRST116", "JSON object requested, multiple (or no) rows returned",
                        "The result contains " + arr.size() + " rows", null);
            }
            r.raw(status, "application/vnd.pgrst.object+json; charset=utf-8", arr.get(0).toString().getBytes(StandardCharsets.UTF_8), headers);
            return;
        }
        r.raw(status, body == null ? null : "application/json; charset=utf-8",
                body == null ? null : body.getBytes(StandardCharsets.UTF_8), headers);
    }

    // ------------------------------------------------------------------ select, embedding

    /** The SQL select list for a PostgREST select= value, over the row alias a of table t. */
    static String selectList(Table t, String a, String spec, int depth) {
        if (depth > 4) throw bad("embedding is nested too deeply");
        List<String> out = new ArrayList<>();
        for (String raw : splitTop(spec, ',')) {
            String item = raw.trim();
            if (item.isEmpty()) continue;
            if (item.equals("*")) { out.add(a + ".*"); continue; }
            String alias = null;
            Matcher am = Pattern.compile("^([A-Za-z_][A-Za-z0-9_]*):(?!:)(.*)$", Pattern.DOTALL).matcher(item);
            if (am.matches()) { alias = am.group(1); item = am.group(2).trim(); }
            Matcher em = EMBED_ITEM.matcher(item);
            if (em.matches()) {
                out.add(embed(t, a, em.group(1), em.group(2), em.group(3), depth) + " as " + q(alias == null ? em.group(1) : alias));
                continue;
            }
            Matcher cm = COLUMN_ITEM.matcher(item);
            if (!cm.matches()) throw bad("\"failed to parse select parameter (" + spec + ")\"");
            String expr = field(t, a, cm.group(1) + cm.group(2));
            if (cm.group(3) != null) expr = "(" + expr + ")::" + cm.group(3);
            String name = alias;
            if (name == null) {
                String[] path = cm.group(2).split("->>?");
                name = path.length > 1 ? path[path.length - 1] : cm.group(1);
            }
            out.add(expr + " as " + q(name));
        }
        if (out.isEmpty()) throw bad("empty select");
        return String.join(", ", out);
    }

    private static String embed(Table parent, String a, String relName, String hints, String inner, int depth) {
        Table rel = table(relName);
        List<String> hs = new ArrayList<>();
        for (String h : hints.split("!")) if (!h.isEmpty() && !h.equals("left")) hs.add(h);
        if (hs.contains("inner")) throw bad("!inner embedding is not supported by this server");
        List<Fk> found = new ArrayList<>();
        List<Boolean> toOne = new ArrayList<>();
        for (Fk fk : catalog(false).fks) {
            boolean hintOk = hs.isEmpty() || hs.contains(fk.name) || (fk.fromCols.size() == 1 && hs.contains(fk.fromCols.get(0)));
            if (!hintOk) continue;
            if (fk.from.equals(parent.name) && fk.to.equals(rel.name)) { found.add(fk); toOne.add(true); }
            else if (fk.from.equals(rel.name) && fk.to.equals(parent.name)) { found.add(fk); toOne.add(false); }
        }
        if (found.isEmpty()) {
            throw pgrst(400, "PGRST200", "Could not find a relationship between '" + parent.name + "' and '" + rel.name
                    + "' in the schema cache", null, null);
        }
        if (found.size() > 1) {
            throw pgrst(300, "PGRST201", "Could not embed because more than one relationship was found for '" + parent.name
                    + "' and '" + rel.name + "'", null, "Try changing '" + rel.name + "' to one of the foreign key names with '!'");
        }
        Fk fk = found.get(0);
        boolean one = toOne.get(0);
        String b = "_e" + depth + "_" + Math.abs(relName.hashCode() % 1000);
        List<String> join = new ArrayList<>();
        for (int i = 0; i < fk.fromCols.size(); i++) {
            join.add(one ? b + "." + q(fk.toCols.get(i)) + " = " + a + "." + q(fk.fromCols.get(i))
                    : b + "." + q(fk.fromCols.get(i)) + " = " + a + "." + q(fk.toCols.get(i)));
        }
        String sub = "select " + selectList(rel, b, inner.isBlank() ? "*" : inner, depth + 1) + " from public." + q(rel.name)
                + " " + b + " where " + String.join(" and ", join);
        return one ? "(select row_to_json(" + b + "r) from (" + sub + ") " + b + "r)"
                : "coalesce((select json_agg(" + b + "r) from (" + sub + ") " + b + "r), '[]'::json)";
    }

    /** A column or JSON path (col->a->>b) of t as SQL; keys are plain words, inlined as literals. */
    private static String field(Table t, String a, String f) {
        Matcher m = FIELD.matcher(f);
        if (!m.matches()) throw bad("\"failed to parse field (" + f + ")\"");
        checkColumn(t, m.group(1));
        StringBuilder s = new StringBuilder(a).append('.').append(q(m.group(1)));
        Matcher p = Pattern.compile("(->>?)([A-Za-z0-9_]+)").matcher(m.group(2));
        while (p.find()) {
            s.append(' ').append(p.group(1)).append(' ');
            s.append(p.group(2).matches("[0-9]+") ? p.group(2) : "'" + p.group(2) + "'");
        }
        return s.toString();
    }

    // ------------------------------------------------------------------ filters, order

    private static String where(Table t, String a, List<String[]> query, List<Object> ps) {
        List<String> conds = new ArrayList<>();
        for (String[] kv : query) {
            String k = kv[0];
            if (RESERVED.contains(k)) continue;
            if (k.equals("or") || k.equals("and") || k.equals("not.or") || k.equals("not.and")) {
                conds.add(logic(t, a, k, kv[1], ps));
            } else if (k.contains(".")) {
                throw bad("filters on embedded resources are not supported by this server: " + k);
            } else {
                conds.add(condition(t, a, k, kv[1], ps, false));
            }
        }
        return conds.isEmpty() ? "true" : String.join(" and ", conds);
    }

    /** or=(a.eq.1,and(b.gt.2,c.is.null)) and friends. */
    private static String logic(Table t, String a, String op, String value, List<Object> ps) {
        boolean not = op.startsWith("not.");
        String kind = not ? op.substring(4) : op;
        String v = value.trim();
        if (!v.startsWith("(") || !v.endsWith(")")) throw bad("\"failed to parse logic tree (" + value + ")\"");
        List<String> parts = new ArrayList<>();
        for (String item : splitTop(v.substring(1, v.length() - 1), ',')) {
            String it = item.trim();
            Matcher m = Pattern.compile("^((?:not\\.)?(?:and|or))(\\(.*\\))$", Pattern.DOTALL).matcher(it);
            if (m.matches()) { parts.add(logic(t, a, m.group(1), m.group(2), ps)); continue; }
            int dot = it.indexOf('.');
            if (dot < 0) throw bad("\"failed to parse logic tree (" + value + ")\"");
            parts.add(condition(t, a, it.substring(0, dot), it.substring(dot + 1), ps, true));
        }
        String joined = "(" + String.join(kind.equals("or") ? " or " : " and ", parts) + ")";
        return not ? "not " + joined : joined;
    }

    /** One filter: field=[not.]op.value. */
    private static String condition(Table t, String a, String f, String value, List<Object> ps, boolean inLogic) {
        String expr = field(t, a, f);
        boolean not = false;
        String v = value;
        if (v.startsWith("not.")) { not = true; v = v.substring(4); }
        int dot = v.indexOf('.');
        if (dot < 0) throw bad("\"failed to parse filter (" + value + ")\"");
        String op = v.substring(0, dot), arg = v.substring(dot + 1);
        if (inLogic && arg.length() >= 2 && arg.startsWith("\"") && arg.endsWith("\"") && !op.equals("in")) {
            arg = arg.substring(1, arg.length() - 1).replace("\\\"", "\"");
        }
        String sql;
        switch (op) {
            case "like", "ilike" -> { sql = "(" + expr + ")::text " + op + " ?"; ps.add(arg.replace('*', '%')); }
            case "match", "imatch" -> { sql = "(" + expr + ")::text " + (op.equals("match") ? "~" : "~*") + " ?"; ps.add(arg); }
            case "is" -> sql = switch (arg.toLowerCase()) {
                case "null" -> expr + " is null";
                case "not_null" -> expr + " is not null";
                case "true" -> expr + " is true";
                case "false" -> expr + " is false";
                case "unknown" -> expr + " is unknown";
                default -> throw bad("\"failed to parse filter (" + value + ")\"");
            };
            case "in" -> {
                if (!arg.startsWith("(") || !arg.endsWith(")")) throw bad("\"failed to parse filter (" + value + ")\"");
                List<String> items = new ArrayList<>();
                for (String item : splitTop(arg.substring(1, arg.length() - 1), ',')) {
                    String s = item.trim();
                    if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) s = s.substring(1, s.length() - 1).replace("\\\"", "\"");
                    items.add("?");
                    ps.add(s);
                }
                sql = items.isEmpty() ? "false" : expr + " in (" + String.join(", ", items) + ")";
            }
            default -> {
                String sqlOp = OPS.get(op);
                if (sqlOp == null) throw bad("\"failed to parse filter (" + value + ")\" (unknown operator " + op + ")");
                sql = expr + " " + sqlOp + " ?";
                ps.add(arg);
            }
        }
        return not ? "not (" + sql + ")" : sql;
    }

    private static String orderBy(Table t, String a, String order) {
        List<String> out = new ArrayList<>();
        for (String item : order.split(",")) {
            String[] parts = item.trim().split("\\.");
            StringBuilder s = new StringBuilder(field(t, a, parts[0]));
            for (int i = 1; i < parts.length; i++) {
                switch (parts[i]) {
                    case "asc" -> s.append(" asc");
                    case "desc" -> s.append(" desc");
                    case "nullsfirst" -> s.append(" nulls first");
                    case "nullslast" -> s.append(" nulls last");
                    default -> throw bad("\"failed to parse order (" + order + ")\"");
                }
            }
            out.add(s.toString());
        }
        return String.join(", ", out);
    }

    // ------------------------------------------------------------------ rpc

    private static void rpc(Main.Req r, String name, String role, ObjectNode claims, boolean single) throws Exception {
        ObjectNode args;
        if (r.method.equals("POST")) {
            JsonNode b = r.jsonBody();
            if (!b.isObject()) throw bad("RPC arguments must be a JSON object");
            args = (ObjectNode) b;
        } else if (r.method.equals("GET")) {
            args = Main.JSON.createObjectNode();
            for (String[] kv : r.query) if (!RESERVED.contains(kv[0])) args.put(kv[0], kv[1]);
        } else throw pgrst(405, "PGRST117", "Unsupported HTTP method: " + r.method, null, null);
        List<String> keys = new ArrayList<>();
        args.fieldNames().forEachRemaining(keys::add);
        Fn fn = null;
        if (IDENT.matcher(name).matches()) {
            for (int pass = 0; pass < 2 && fn == null; pass++) {
                for (Fn cand : catalog(pass == 1).fns.getOrDefault(name, List.of())) {
                    Set<String> names = new LinkedHashSet<>();
                    cand.args.forEach(x -> names.add(x.name));
                    List<String> req = cand.args.subList(0, cand.required).stream().map(Arg::name).toList();
                    if (names.containsAll(keys) && keys.containsAll(req)) { fn = cand; break; }
                }
            }
        }
        if (fn == null) {
            String sig = String.join(", ", keys);
            throw pgrst(404, "PGRST202", "Could not find the function public." + name + "(" + sig + ") in the schema cache",
                    "Searched for the function public." + name + " with parameters " + (keys.isEmpty() ? "(none)" : sig)
                            + ", but no matches were found in the schema cache.", null);
        }
        List<String> exprs = new ArrayList<>();
        List<Object> ps = new ArrayList<>();
        for (Arg arg : fn.args) {
            if (!args.has(arg.name)) continue;
            JsonNode v = args.get(arg.name);
            String type = arg.type;
            String e;
            if (v.isNull()) e = "null::" + type;
            else if (type.equals("json") || type.equals("jsonb")) { e = "?::" + type; ps.add(v.toString()); }
            else if (type.endsWith("[]") && v.isArray()) { e = "array(select jsonb_array_elements_text(?::jsonb))::" + type; ps.add(v.toString()); }
            else { e = "(?::jsonb #>> '{}')::" + type; ps.add(v.toString()); }
            exprs.add(q(arg.name) + " => " + e);
        }
        String call = "public." + q(fn.name) + "(" + String.join(", ", exprs) + ")";
        String sql = switch (fn.kind) {
            case 'v' -> "select " + call + " is null"; // void: nothing to answer
            case 's' -> "select to_json(" + call + ")::text";
            case 'c' -> "select row_to_json(_x)::text from " + call + " _x";
            case 'S' -> "select coalesce(json_agg(_x.v), '[]'::json)::text from " + call + " _x(v)";
            default -> "select coalesce(json_agg(_x), '[]'::json)::text from " + call + " _x";
        };
        String out = Db.tx(role, claims, c -> query(c, sql, ps));
        if (fn.kind == 'v') { r.raw(204, null, null, null); return; }
        if (single && fn.kind != 'S' && fn.kind != 'C') single = false;
        respond(r, 200, out == null ? "null" : out, single, Map.of());
    }

    // ------------------------------------------------------------------ catalog

    static Table table(String name) {
        Table t = IDENT.matcher(name).matches() ? catalog(false).tables.get(name) : null;
        if (t == null && IDENT.matcher(name).matches()) t = catalog(true).tables.get(name);
        if (t == null) {
            throw pgrst(404, "PGRST205", "Could not find the table 'public." + name + "' in the schema cache", null, null);
        }
        return t;
    }

    private static void checkColumn(Table t, String col) {
        if (!t.cols.containsKey(col)) {
            throw pgrst(400, "42703", "column " + t.name + "." + col + " does not exist", null, null);
        }
    }

    /** The public schema's tables, foreign keys and functions; reloaded when a name is not found. */
    static synchronized Catalog catalog(boolean reload) {
        if (catalog != null && !reload) return catalog;
        try {
            catalog = Db.plain(c -> {
                Map<String, Table> tables = new HashMap<>();
                try (ResultSet rs = c.createStatement().executeQuery(
                        "select c.relname, a.attname, format_type(a.atttypid, a.atttypmod) from pg_class c "
                                + "join pg_namespace n on n.oid = c.relnamespace join pg_attribute a on a.attrelid = c.oid "
                                + "where n.nspname = 'public' and c.relkind in ('r','v','m','p','f') and a.attnum > 0 "
                                + "and not a.attisdropped order by c.relname, a.attnum")) {
                    while (rs.next()) tables.computeIfAbsent(rs.getString(1), k -> new Table(k, new LinkedHashMap<>(), new ArrayList<>()))
                            .cols.put(rs.getString(2), rs.getString(3));
                }
                try (ResultSet rs = c.createStatement().executeQuery(
                        "select c.relname, a.attname from pg_index i join pg_class c on c.oid = i.indrelid "
                                + "join pg_namespace n on n.oid = c.relnamespace join pg_attribute a on a.attrelid = c.oid "
                                + "and a.attnum = any(i.indkey) where i.indisprimary and n.nspname = 'public' "
                                + "order by c.relname, array_position(i.indkey::int2[], a.attnum)")) {
                    while (rs.next()) if (tables.containsKey(rs.getString(1))) tables.get(rs.getString(1)).pk.add(rs.getString(2));
                }
                List<Fk> fks = new ArrayList<>();
                try (ResultSet rs = c.createStatement().executeQuery(
                        "select con.conname, c1.relname, c2.relname, "
                                + "array(select a.attname::text from unnest(con.conkey) with ordinality k(n, o) join pg_attribute a "
                                + "on a.attrelid = con.conrelid and a.attnum = k.n order by k.o), "
                                + "array(select a.attname::text from unnest(con.confkey) with ordinality k(n, o) join pg_attribute a "
                                + "on a.attrelid = con.confrelid and a.attnum = k.n order by k.o) "
                                + "from pg_constraint con join pg_class c1 on c1.oid = con.conrelid join pg_class c2 on c2.oid = con.confrelid "
                                + "join pg_namespace n1 on n1.oid = c1.relnamespace join pg_namespace n2 on n2.oid = c2.relnamespace "
                                + "where con.contype = 'f' and n1.nspname = 'public' and n2.nspname = 'public'")) {
                    while (rs.next()) fks.add(new Fk(rs.getString(1), rs.getString(2), strings(rs.getArray(4)), rs.getString(3), strings(rs.getArray(5))));
                }
                Map<String, List<Fn>> fns = new HashMap<>();
                try (ResultSet rs = c.createStatement().executeQuery(
                        "select p.proname, p.pronargs, p.pronargdefaults, p.proretset, t.typtype, p.prorettype = 'void'::regtype, "
                                + "array(select format_type(x, null) from unnest(p.proargtypes) x), "
                                + "coalesce(array(select nm from unnest(p.proargnames, coalesce(p.proargmodes, "
                                + "array_fill('i'::\"char\", array[p.pronargs]))) u(nm, md) where md in ('i','b','v')), '{}'), "
                                + "p.prorettype = 'record'::regtype "
                                + "from pg_proc p join pg_namespace n on n.oid = p.pronamespace join pg_type t on t.oid = p.prorettype "
                                + "where n.nspname = 'public' and p.prokind = 'f' and p.prorettype <> 'trigger'::regtype")) {
                    while (rs.next()) {
                        int nargs = rs.getInt(2);
                        List<String> types = strings(rs.getArray(7)), names = strings(rs.getArray(8));
                        if (names.size() != nargs || names.stream().anyMatch(x -> x == null || x.isEmpty())) continue; // unnamed args: not callable
                        List<Arg> args = new ArrayList<>();
                        for (int i = 0; i < nargs; i++) args.add(new Arg(names.get(i), types.get(i)));
                        boolean set = rs.getBoolean(4), composite = "c".equals(rs.getString(5)) || rs.getBoolean(9);
                        char kind = rs.getBoolean(6) ? 'v' : set ? (composite ? 'C' : 'S') : (composite ? 'c' : 's');
                        fns.computeIfAbsent(rs.getString(1), k -> new ArrayList<>()).add(new Fn(rs.getString(1), args, nargs - rs.getInt(3), kind));
                    }
                }
                return new Catalog(tables, fks, fns);
            });
        } catch (Exception e) {
            throw new IllegalStateException("catalog load failed", e);
        }
        return catalog;
    }

    // ------------------------------------------------------------------ helpers

    private static List<String> strings(Array a) throws SQLException {
        return a == null ? List.of() : Arrays.stream((Object[]) a.getArray()).map(o -> o == null ? null : o.toString()).toList();
    }

    static String q(String ident) {
        if (!IDENT.matcher(ident).matches()) throw bad("invalid identifier " + ident);
        return "\"" + ident + "\"";
    }

    private static Integer intParam(Main.Req r, String name) {
        String v = r.param(name);
        if (v == null) return null;
        if (!v.matches("[0-9]{1,9}")) throw bad("\"failed to parse " + name + " (" + v + ")\"");
        return Integer.parseInt(v);
    }

    private static String query(Connection c, String sql, List<Object> ps) throws SQLException {
        try (PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < ps.size(); i++) st.setObject(i + 1, ps.get(i));
            try (ResultSet rs = st.executeQuery()) { return rs.next() ? rs.getString(1) : null; }
        }
    }

    /** Splits at sep outside parentheses and double quotes. */
    static List<String> splitTop(String s, char sep) {
        List<String> out = new ArrayList<>();
        int depth = 0, start = 0;
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '"' && (i == 0 || s.charAt(i - 1) != '\\')) quoted = !quoted;
            else if (!quoted && ch == '(') depth++;
            else if (!quoted && ch == ')') depth--;
            else if (!quoted && depth == 0 && ch == sep) { out.add(s.substring(start, i)); start = i + 1; }
        }
        out.add(s.substring(start));
        return out;
    }

    private static Map<String, String> prefer(String header) {
        Map<String, String> out = new HashMap<>();
        if (header == null) return out;
        for (String part : header.split("[,;]")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2) out.put(kv[0].trim(), kv[1].trim());
        }
        return out;
    }

    /** A PostgreSQL error as PostgREST answers it: {code, message, details, hint} with its HTTP status. */
    static Main.HttpError pgError(SQLException e, String role) {
        String state = e.getSQLState() == null ? "XX000" : e.getSQLState();
        ServerErrorMessage m = e instanceof PSQLException p ? p.getServerErrorMessage() : null;
        String message = m != null ? m.getMessage() : e.getMessage();
        int status;
        if (state.matches("PT[0-9]{3}")) status = Integer.parseInt(state.substring(2));
        else if (state.equals("42501")) status = role.equals("anon") ? 401 : 403;
        else if (state.equals("23505") || state.equals("23503") || state.equals("40001")) status = 409;
        else if (state.equals("42P01") || state.equals("42883")) status = 404;
        else if (state.startsWith("08") || state.startsWith("53") || state.startsWith("57")) status = 503;
        else if (state.startsWith("XX") || state.startsWith("58")) status = 500;
        else status = 400;
        if (status >= 500) e.printStackTrace();
        return pgrst(status, state, message, m == null ? null : m.getDetail(), m == null ? null : m.getHint());
    }

    private Rest() {}
}
