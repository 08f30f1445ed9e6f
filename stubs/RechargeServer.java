/*
 * Stand-in for the recharge service the app calls at
 * https://api.rechargely.example/services/..., which cannot be had here, and for the service of
 * the newer client (unnamed.PaytmApiClient): sign-in and registration, the wallet, operator and
 * circle lists, promo codes, orders and their status.
 * Point the app at it with the system property api.base.url=http://localhost:8080
 *
 * Run: java stubs/RechargeServer.java [port] [--min-version X] [--latest-version Y]
 * Listens on 127.0.0.1 only. All state is in memory and is computed from the requests.
 * The OTP of a transaction is printed to the console, as an SMS would bring it.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class RechargeServer {

    static final String SMS_NUMBER = "5676784";
    static final String SMS_KEYWORD = "OTP";
    static final String OTP_VALIDITY = "10 minutes";
    static final int MAX_AMOUNT = 1000;
    static final Pattern EXPIRY = Pattern.compile("(\\d\\d)/?(\\d\\d)"); // MMYY or MM/YY
    // sign-in: .../user/<login>; registration adds /getfields&email=<email>; the password is pswd in the body
    static final Pattern AUTH = Pattern.compile("/auth/ws/[^/]+/user/([^/]*)(/getfields&email=(.*))?");
    static final long WALLET_START = 500; // a new user's wallet balance, in rupees

    record Operator(String name, int min, List<String> amounts, boolean postpaid, boolean special) {}
    record Promo(long minAmount, long discount) {}
    record User(String login, String password, String email, String customerId) {}
    record Order(String id, String token, String amount, String number, String operator, String date) {}

    static final Map<String, String> CIRCLES = Map.of("DL", "Delhi", "MH", "Maharashtra",
            "KA", "Karnataka", "MP", "Madhya Pradesh Chhattisgarh");
    static final Map<String, List<String>> SERIES = Map.of("9810", List.of("Airtel", "DL"), // number prefix
            "9820", List.of("Vodafone", "MH"), "9845", List.of("Airtel", "KA"), "9425", List.of("BSNL", "MP"));
    static final Map<String, List<Operator>> OPERATORS = Map.of( // product_type: 1 mobile, 2 data card, 3 DTH
            "1", List.of(new Operator("Airtel", 10, List.of("10", "50", "100"), false, true),
                    new Operator("Vodafone", 20, List.of("20", "100", "200"), true, false),
                    new Operator("BSNL", 10, List.of("10", "55"), false, false)),
            "2", List.of(new Operator("Tata Photon", 100, List.of("100", "250"), false, false),
                    new Operator("MTS MBlaze", 150, List.of("150", "450"), true, false)),
            "3", List.of(new Operator("Tata Sky", 150, List.of("150", "300"), false, true),
                    new Operator("Dish TV", 100, List.of("100", "200", "500"), false, false)));
    static final Map<String, Promo> PROMOS = Map.of("FIRST50", new Promo(200, 50), "TOPUP10", new Promo(50, 10));

    record Card(String last4, String expiry, String bank) {}
    record Txn(String imei, String msisdn, String amount, String operator, Card card, String otp) {}

    static int port = 8080;
    static String minVersion = "1.0.0";
    static String latestVersion = "1.0.0";
    static int txnCounter = 0;
    static final SecureRandom random = new SecureRandom();
    static final Set<String> seenImeis = new HashSet<>();
    static final Map<String, Txn> lastRecharge = new HashMap<>();     // imei -> last successful recharge
    static final Map<String, Set<Card>> savedCards = new HashMap<>(); // imei -> cards used successfully
    static final Map<String, Txn> pending = new HashMap<>();          // transaction id -> waiting for OTP
    static final Map<String, User> users = new HashMap<>();           // login -> registered user
    static final Map<String, User> sessions = new HashMap<>();        // session id -> signed-in user
    static final Map<String, Long> wallets = new HashMap<>();         // customer id -> wallet balance
    static final Map<String, Order> orders = new HashMap<>();         // order id -> order
    static final List<String> requestLines = new CopyOnWriteArrayList<>(); // as a server's log keeps them

    public static void main(String[] args) throws IOException {
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--min-version") && i + 1 < args.length) minVersion = args[++i];
            else if (args[i].equals("--latest-version") && i + 1 < args.length) latestVersion = args[++i];
            else port = Integer.parseInt(args[i]);
        }
        // No executor is set, so requests are handled one at a time and the maps need no locking.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", RechargeServer::handle);
        server.start();
        System.out.println("RechargeServer on http://localhost:" + port
                + " (min version " + minVersion + ", latest " + latestVersion + ")");
    }

    static void handle(HttpExchange ex) throws IOException {
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        System.out.println(line);
        requestLines.add(line);
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        // a POST's form body (card data, a password) joins the query's parameters
        q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String body = null;
        if (ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("POST")) {
            switch (path) {
                case "/services/imeiCheck" -> body = imeiCheck(q);
                case "/services/submitRechargeTransaction" -> body = submit(q);
                case "/services/doRecharge" -> body = doRecharge(q);
                case "/services/doRechargeThrouPaytmcash" -> body = walletRecharge(q);
                case "/getPaytmCashDetails.html" -> body = balance(q);
                case "/getOperCircleList.html" -> body = operators(q);
                case "/getCircleList.html" -> body = circles();
                case "/process_promocode.html" -> body = promo(q);
                case "/pgprocess.html" -> body = order(q);
                case "/getOrderStatus.html" -> body = orderStatus(q);
                case "/install/app.jad" -> {
                    reply(ex, 200, "text/vnd.sun.j2me.app-descriptor", "MIDlet-Name: Recharge\n"
                            + "MIDlet-Version: " + latestVersion + "\nMIDlet-Vendor: stub\n");
                    return;
                }
                default -> {
                    Matcher auth = AUTH.matcher(path);
                    if (auth.matches()) body = auth.group(2) == null ? signIn(auth.group(1), q.get("pswd"))
                            : register(auth.group(1), q.get("pswd"), auth.group(3));
                }
            }
        }
        if (body == null) reply(ex, 404, "text/plain", "Not found\n");
        else reply(ex, 200, body.startsWith("{") ? "application/json" : "text/xml", body);
    }

    static String imeiCheck(Map<String, String> q) {
        String imei = q.get("imei");
        if (!imei.matches("[A-Za-z0-9]{12,}")) return tag("status", "Failure");
        String userType = seenImeis.add(imei) ? "New" : "Existing";
        String version = q.get("appVersion").replaceFirst("^version", "");
        String upgrade = compareVersions(version, minVersion) < 0 ? "1"
                : compareVersions(version, latestVersion) < 0 ? "2" : "0";
        Txn last = lastRecharge.get(imei);
        StringBuilder sb = new StringBuilder();
        sb.append(tag("status", "Success")).append(tag("userType", userType))
          .append(tag("upgrade", upgrade)).append(tag("newAppVer", latestVersion))
          .append(tag("installURL", "http://localhost:" + port + "/install/app.jad"))
          .append(tag("lastTransaction", tag("mobileNumber", last == null ? "" : last.msisdn())
                  + tag("operatorName", last == null ? "" : esc(last.operator()))
                  + tag("rechargeValue", last == null ? "" : last.amount())));
        for (Card c : savedCards.getOrDefault(imei, Set.of())) {
            sb.append(tag("cardDetail", tag("cardNumber", c.last4()) + tag("cardExpiry", c.expiry())));
        }
        return sb.toString();
    }

    static String submit(Map<String, String> q) {
        // the owner: the imei from the older client, the customerID from the newer
        String imei = q.get(q.containsKey("customerID") ? "customerID" : "imei"), msisdn = q.get("msisdn"), amount = q.get("rcv");
        String operator = q.get("operatorName").trim(), ccNo = q.get("ccNo"), exp = q.get("expDate");
        if (!msisdn.matches("\\d{10}")) return tag("status", "Invalid mobile number");
        // the newer pages hold no operator: the number's series gives it
        if (operator.isEmpty() && series(msisdn) != null) operator = series(msisdn).get(0);
        if (!amount.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amount) <= 0) {
            return tag("status", "Invalid amount");
        }
        if (Double.parseDouble(amount) > MAX_AMOUNT) {
            return tag("status", "Recharge amount is above the limit of Rs. " + MAX_AMOUNT);
        }
        if (operator.isEmpty()) return tag("status", "Invalid operator");
        if (!q.get("cvv").matches("\\d{3,4}")) return tag("status", "Invalid CVV");
        Card card = null;
        if (ccNo.matches("\\d{12,19}") && luhn(ccNo)) {
            Matcher m = EXPIRY.matcher(exp);
            if (!m.matches()) return tag("status", "Invalid card details");
            int month = Integer.parseInt(m.group(1));
            if (month < 1 || month > 12) return tag("status", "Invalid card details");
            YearMonth expiry = YearMonth.of(2000 + Integer.parseInt(m.group(2)), month);
            if (expiry.isBefore(YearMonth.now())) return tag("status", "Card expired");
            card = new Card(ccNo.substring(ccNo.length() - 4), exp, bankName(ccNo));
        } else if (ccNo.matches("\\d{4}")) {
            for (Card c : savedCards.getOrDefault(imei, Set.of())) {
                if (c.last4().equals(ccNo) && (c.expiry().equals(exp) || cutExpiry(c.expiry()).equals(exp))) {
                    card = c;
                }
            }
        }
        if (card == null) return tag("status", "Invalid card details");

        String id = "TXN" + (++txnCounter);
        String otp = String.format("%06d", random.nextInt(1_000_000));
        pending.put(id, new Txn(imei, msisdn, amount, operator, card, otp));
        System.out.println("SMS to " + msisdn + ": OTP for transaction " + id + " is " + otp);
        // The older client reads otpValidity and defaultmessage, left empty so it shows its own
        // "send SMS <keyword> <card> to <number>" text; the newer reads otp and the defaultMessage within it.
        return tag("status", "Success") + tag("otpDetails", tag("bankName", card.bank())
                + tag("cardNumber", card.last4()) + tag("payTMTransactionId", id)
                + tag("smsNumber", SMS_NUMBER) + tag("smsKeyword", SMS_KEYWORD)
                + tag("otpValidity", OTP_VALIDITY) + tag("defaultmessage", "")
                + tag("otp", OTP_VALIDITY + tag("defaultMessage", "Enter the OTP sent to " + msisdn + ", valid for "
                        + OTP_VALIDITY + ", or send " + SMS_KEYWORD + " " + card.last4() + " to " + SMS_NUMBER + ".")));
    }

    // The app sends the payTMTransactionId of the submit reply as paytmId. The transaction's owner
    // (the imei of the submit) comes as imei from the older client, as customerID from the newer.
    static String doRecharge(Map<String, String> q) {
        String id = q.get("paytmId");
        Txn t = pending.get(id);
        if (t == null || !t.imei().equals(q.get(q.containsKey("customerID") ? "customerID" : "imei"))) {
            return tag("status", "Recharge Failure") + tag("statusMessage", "Unknown transaction.");
        }
        if (!t.otp().equals(q.get("otp").trim())) {
            return tag("status", "Payment Failure") + tag("statusMessage", "Invalid OTP. Payment declined.");
        }
        pending.remove(id);
        lastRecharge.put(t.imei(), t);
        savedCards.computeIfAbsent(t.imei(), k -> new LinkedHashSet<>()).add(t.card());
        System.out.println("Recharged " + t.msisdn() + " with Rs. " + t.amount() + " (" + id + ")");
        return tag("status", "Success") + tag("statusMessage", "Recharge of Rs. " + t.amount()
                + " for " + t.msisdn() + " was successful. Transaction id " + id + ".");
    }

    static String signIn(String login, String password) {
        User u = users.get(login);
        if (u == null) return json(Map.of("failed", "error username does not exists"));
        if (!u.password().equals(password)) return json(Map.of("failed", "Invalid Password"));
        // type "0" is a user; the app turns any other type (a reseller) away
        return json(Map.of("sessionID", newSession(u), "customer_registrationID", u.customerId(),
                "nickName", nick(u), "type", "0", "message", "Welcome back, " + nick(u) + "."));
    }

    static String register(String login, String password, String email) {
        if (users.containsKey(login)) {
            return json(Map.of("status", "Failure", "message", "This mobile number is already registered."));
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+")) {
            return json(Map.of("status", "Failure", "message", "Invalid email address."));
        }
        User u = new User(login, password, email, "C" + (users.size() + 1));
        users.put(login, u);
        wallets.put(u.customerId(), WALLET_START);
        return json(Map.of("sessionID", newSession(u), "customer_registrationID", u.customerId(),
                "nickName", nick(u), "message", "Registration successful."));
    }

    static String newSession(User u) {
        String id = Long.toHexString(random.nextLong());
        sessions.put(id, u);
        return id;
    }

    static String nick(User u) {
        return u.email().substring(0, u.email().indexOf('@'));
    }

    static String balance(Map<String, String> q) {
        User u = sessions.get(q.get("sessionID"));
        if (u == null || !u.customerId().equals(q.get("customerID"))) return json(Map.of("failed", "Invalid session."));
        return json(Map.of("0", Map.of("PaytmcashBalance", String.valueOf(wallets.get(u.customerId())))));
    }

    // Pays the recharge amount rcv, less the discount of a promo code, from the wallet.
    static String walletRecharge(Map<String, String> q) {
        User u = sessions.get(q.get("sessionID"));
        String msisdn = q.get("msisdn"), amount = q.get("rcv");
        if (u == null) return tag("status", "Failure") + tag("statusMessage", "Please sign in again.");
        if (!msisdn.matches("\\d{10}")) return tag("status", "Failure") + tag("statusMessage", "Invalid mobile number.");
        if (!amount.matches("\\d+")) return tag("status", "Failure") + tag("statusMessage", "Invalid amount.");
        long pay = Long.parseLong(amount) - discount(q.get("promoCode"), amount);
        long balance = wallets.get(u.customerId());
        if (pay > balance) {
            return tag("status", "Failure") + tag("statusMessage", "Your wallet holds only Rs. " + balance + ".");
        }
        wallets.put(u.customerId(), balance - pay);
        return tag("status", "Success") + tag("statusMessage", "Recharge of Rs. " + amount + " for " + msisdn
                + " was successful. Rs. " + pay + " paid from your wallet, Rs. " + (balance - pay) + " left.");
    }

    /** A known code gives its discount on an amount of at least its minimum, else 0. */
    static long discount(String code, String amount) {
        Promo p = PROMOS.get(code.trim().toUpperCase());
        return p != null && amount.matches("\\d+") && Long.parseLong(amount) >= p.minAmount() ? p.discount() : 0;
    }

    static String promo(Map<String, String> q) {
        String code = q.get("promocode").trim().toUpperCase();
        long discount = discount(code, q.get("recharge_amount"));
        String message = discount > 0 ? "Rs. " + discount + " off your recharge."
                : PROMOS.containsKey(code) ? "Valid on a recharge of Rs. " + PROMOS.get(code).minAmount() + " or more."
                : "Unknown promo code.";
        return json(Map.of("valid", discount > 0, "discount", String.valueOf(discount), "instant", discount > 0,
                "promo_id", discount > 0 ? code : "", "message", message));
    }

    // With a number: its operator and circle, by the number's series. Else the operators of a product_type.
    static String operators(Map<String, String> q) {
        if (!q.get("number").isEmpty()) {
            List<String> series = series(q.get("number"));
            return series == null ? null : json(Map.of("Operator", series.get(0), "Circle", CIRCLES.get(series.get(1))));
        }
        return json(Map.of("operators", OPERATORS.getOrDefault(q.get("product_type"), List.of()).stream()
                .map(o -> Map.of("name", o.name(), "min_recharge", String.valueOf(o.min()), "recharge_amount",
                        o.amounts(), "isPostPaid", o.postpaid(), "isSpecial", o.special()))
                .toList()));
    }

    /** The operator and circle of a number's series (its first four digits), or null. */
    static List<String> series(String number) {
        return SERIES.get(number.substring(0, Math.min(4, number.length())));
    }

    // The circles by code, with a heading entry whose value is "Circle Name".
    static String circles() {
        Map<String, String> circles = new HashMap<>(CIRCLES);
        circles.put("code", "Circle Name");
        return json(circles);
    }

    static String order(Map<String, String> q) {
        if (!sessions.containsKey(q.get("sessionID"))) return json(Map.of("failed", "Please sign in again."));
        Order o = new Order("ORD" + (orders.size() + 1), Long.toHexString(random.nextLong()), q.get("rechargeAmount"),
                q.get("mobileNumber"), q.get("Operator"), LocalDate.now().toString());
        orders.put(o.id(), o);
        return json(Map.of("ORDER_ID", o.id(), "token", o.token()));
    }

    // An unknown order, or a token that is not the order's, is not found. No payment is ever made
    // here, so the payment reads CHECK_LATER and the recharge NA, as the app's status page reads them.
    static String orderStatus(Map<String, String> q) {
        Order o = orders.get(q.get("orderno"));
        if (o == null || !o.token().equals(q.get("session"))) return null;
        return json(Map.of("orderNo", o.id(), "RechargeAmount", o.amount(), "Number", o.number(),
                "Operator", o.operator(), "tindate", o.date(), "pgstatus", "CHECK_LATER", "instatus", "NA",
                "userMessage", "Rs. " + o.amount() + " for " + o.number() + " waits for its payment."));
    }

    /** Strings quoted, lists as arrays, maps as objects, anything else as it prints. */
    static String json(Object v) {
        if (v instanceof String s) return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        if (v instanceof List<?> l) return l.stream().map(RechargeServer::json).collect(Collectors.joining(",", "[", "]"));
        if (v instanceof Map<?, ?> m) {
            return m.entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue()))
                    .collect(Collectors.joining(",", "{", "}"));
        }
        return String.valueOf(v);
    }

    /** The client sends a saved 6-char expiry without its middle two chars (RechargeCanvas5). */
    static String cutExpiry(String s) {
        return s.length() == 6 ? s.substring(0, 2) + s.substring(4) : s;
    }

    static boolean luhn(String digits) {
        int sum = 0;
        boolean second = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int n = digits.charAt(i) - '0';
            if (second) n = n * 2 > 9 ? n * 2 - 9 : n * 2;
            sum += n;
            second = !second;
        }
        return sum % 10 == 0;
    }

    static String bankName(String ccNo) {
        return switch (ccNo.charAt(0)) {
            case '4' -> "Visa";
            case '5' -> "MasterCard";
            default -> "Bank";
        };
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Query (or form body) parameters, URL-decoded; a missing parameter reads as "". */
    static Map<String, String> params(String rawQuery) {
        Map<String, String> map = new HashMap<>() {
            @Override public String get(Object key) { return getOrDefault(key, ""); }
        };
        if (rawQuery == null) return map;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                map.put(key, value); // a stray '%' that is no escape: keep the raw text
            }
        }
        return map;
    }

    static String tag(String name, String content) {
        return "<" + name + ">" + content + "</" + name + ">";
    }

    /** Free text sent back inside a tag must not close or open tags. */
    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
