/*
 * Stand-in for the recharge service the app calls at
 * https://api.rechargely.example/services/..., which cannot be had here.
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
import java.time.YearMonth;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RechargeServer {

    static final String SMS_NUMBER = "5676784";
    static final String SMS_KEYWORD = "OTP";
    static final String OTP_VALIDITY = "10 minutes";
    static final int MAX_AMOUNT = 1000;
    static final Pattern EXPIRY = Pattern.compile("(\\d\\d)/?(\\d\\d)"); // MMYY or MM/YY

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
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        String body = null;
        if (ex.getRequestMethod().equals("GET")) {
            switch (path) {
                case "/services/imeiCheck" -> body = imeiCheck(q);
                case "/services/submitRechargeTransaction" -> body = submit(q);
                case "/services/doRecharge" -> body = doRecharge(q);
                case "/install/app.jad" -> {
                    reply(ex, 200, "text/vnd.sun.j2me.app-descriptor", "MIDlet-Name: Recharge\n"
                            + "MIDlet-Version: " + latestVersion + "\nMIDlet-Vendor: stub\n");
                    return;
                }
                default -> { }
            }
        }
        if (body == null) reply(ex, 404, "text/plain", "Not found\n");
        else reply(ex, 200, "text/xml", body);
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
        String imei = q.get("imei"), msisdn = q.get("msisdn"), amount = q.get("rcv");
        String operator = q.get("operatorName").trim(), ccNo = q.get("ccNo"), exp = q.get("expDate");
        if (!msisdn.matches("\\d{10}")) return tag("status", "Invalid mobile number");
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
        // defaultmessage is left empty so the app shows its own "send SMS <keyword> <card> to <number>" text.
        return tag("status", "Success") + tag("otpDetails", tag("bankName", card.bank())
                + tag("cardNumber", card.last4()) + tag("payTMTransactionId", id)
                + tag("smsNumber", SMS_NUMBER) + tag("smsKeyword", SMS_KEYWORD)
                + tag("otpValidity", OTP_VALIDITY) + tag("defaultmessage", ""));
    }

    // The app sends the payTMTransactionId of the submit reply as paytmId.
    static String doRecharge(Map<String, String> q) {
        String id = q.get("paytmId");
        Txn t = pending.get(id);
        if (t == null || !t.imei().equals(q.get("imei"))) {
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

    /** Query parameters, URL-decoded; a missing parameter reads as "". */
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
