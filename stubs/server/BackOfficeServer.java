/*
 * Stand-in for the shop's back-office server: the HTTP form API
 * (POST /UserManageService/Service.asmx/<Method>, reply <string xmlns="http://tempuri.org/">text</string>)
 * and the SOAP report service (POST /Service.svc, SOAPAction http://tempuri.org/IService/<Method>,
 * reply a JSON array in <MethodResult>). Every answer is computed from the data file
 * (stubs/server/backoffice.data, or -Dbackoffice.data=PATH) and the request; sales and bills are generated
 * deterministically for every day from two years back up to today. EncryptStr is ignored.
 * Plain JDK only: start() runs it in-process on 127.0.0.1:80, main([port [dataFile]]) runs it alone.
 */
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class BackOfficeServer {
    private static final String STARTED = "server.BackOfficeServer.started";
    private static final String DATA_FILE = "stubs/server/backoffice.data";
    private static final String FORM_PATH = "/UserManageService/Service.asmx/";
    private static final String SOAP_PATH = "/Service.svc";
    private static final String XML_TYPE = "text/xml; charset=utf-8";
    private static final int HISTORY_DAYS = 730;

    private final Map<String, List<String[]>> sections = new HashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();

    private BackOfficeServer(Path dataFile) throws IOException {
        List<String[]> section = null;
        for (String line : Files.readAllLines(dataFile, UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[")) {
                section = sections.computeIfAbsent(line.substring(1, line.indexOf(']')), name -> new ArrayList<>());
            } else {
                section.add(line.split("\\s+"));
            }
        }
        for (String[] user : rows("users")) {
            passwords.put(user[0], user[1]);
        }
    }

    /** Starts the server once per JVM on 127.0.0.1:80, with daemon threads. */
    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        IOException[] failure = new IOException[1];
        // The server's threads inherit the daemon flag of the thread that creates them.
        Thread starter = new Thread(() -> {
            try {
                serve(80, Paths.get(System.getProperty("backoffice.data", DATA_FILE)));
            } catch (BindException e) {
                System.err.println("BackOfficeServer: 127.0.0.1:80 is taken; using the server already there");
            } catch (IOException e) {
                failure[0] = e;
            }
        }, "BackOfficeServer-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw new UncheckedIOException(failure[0]);
        }
        System.setProperty(STARTED, "127.0.0.1:80");
    }

    /** Runs the server alone: optional arguments port (80) and data file. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : System.getProperty("backoffice.data", DATA_FILE));
        serve(port, dataFile);
        System.out.println("BackOfficeServer listening on http://127.0.0.1:" + port + " (" + FORM_PATH + "<Method>, "
                + SOAP_PATH + "), data " + dataFile.toAbsolutePath());
    }

    private static void serve(int port, Path dataFile) throws IOException {
        BackOfficeServer backOffice = new BackOfficeServer(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(FORM_PATH, backOffice::handleForm);
        server.createContext(SOAP_PATH, backOffice::handleSoap);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "BackOfficeServer");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    // ---- HTTP form API ----

    private void handleForm(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
            form.putAll(form(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
            String method = exchange.getRequestURI().getPath().substring(FORM_PATH.length());
            String base = "http://" + Objects.toString(exchange.getRequestHeaders().getFirst("Host"), "mobile.service.example");
            String text;
            switch (method) {
                case "CheckVersion": text = checkVersion(form, base); break;
                case "GetServerTime": text = today().toString(); break;
                case "CheckUser": text = checkUser(form, base); break;
                case "GetUsersInfo": text = usersInfo(form.getOrDefault("Id", "")); break;
                case "UpdateUserPwd": text = updatePassword(form); break;
                default:
                    reply(exchange, 404, "text/plain; charset=utf-8", "Unknown method " + method);
                    return;
            }
            reply(exchange, 200, XML_TYPE, "<?xml version=\"1.0\" encoding=\"utf-8\"?><string xmlns=\"http://tempuri.org/\">"
                    + xml(text) + "</string>");
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    private String checkVersion(Map<String, String> form, String base) {
        String[] latest = rows("version").get(0);
        return latest[0].equals(form.get("VersionNo")) ? "0|0" : "1|0|" + base + latest[1];
    }

    private String checkUser(Map<String, String> form, String base) {
        String[] user = find(rows("users"), 0, form.getOrDefault("Id", ""));
        if (user == null) {
            return "1";
        }
        if (!passwords.get(user[0]).equals(form.get("Password"))) {
            return "2";
        }
        if (!Arrays.asList(user[3].split(",")).contains(form.getOrDefault("SerialId", ""))) {
            return "3";
        }
        StringJoiner records = new StringJoiner(";");
        for (String code : user[4].split(",")) {
            String[] customer = find(rows("customers"), 0, code);
            // The licence check stays in force: the expiry handed out always lies before the server's today.
            String expiry = today().plusDays(Math.min(Long.parseLong(customer[5]), -1)).toString();
            records.add(String.join(",", customer[0], base + SOAP_PATH, expiry, customer[4], customer[1], user[2],
                    customer[3], customer[2]));
        }
        return records.toString();
    }

    private String usersInfo(String customer) {
        StringJoiner records = new StringJoiner(";");
        for (String[] user : rows("users")) {
            if (Arrays.asList(user[4].split(",")).contains(customer)) {
                records.add(user[5] + "," + user[6] + "," + today().plusDays(Long.parseLong(user[7])));
            }
        }
        return records.length() == 0 ? "0" : records.toString();
    }

    private String updatePassword(Map<String, String> form) {
        String[] user = find(rows("users"), 0, form.getOrDefault("Id", ""));
        String customer = form.getOrDefault("CustomerId", "");
        if (user == null || !customer.isEmpty() && !Arrays.asList(user[4].split(",")).contains(customer)) {
            return "0";
        }
        passwords.put(user[0], form.getOrDefault("Password", ""));
        return "1";
    }

    // ---- SOAP service ----

    private void handleSoap(HttpExchange exchange) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
            Element call = child(child(envelope, "Body"), null);
            String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
            String method = action.contains("/") ? action.substring(action.lastIndexOf('/') + 1) : call.getLocalName();
            Map<String, String> params = new HashMap<>();
            for (Node node = call.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    params.put(node.getLocalName(), node.getTextContent().trim());
                }
            }
            List<String> rows = answer(method, params);
            if (rows == null) {
                throw new IllegalArgumentException("Unknown method " + method);
            }
            reply(exchange, 200, XML_TYPE, envelope("<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method
                    + "Result>" + xml("[" + String.join(",", rows) + "]") + "</" + method + "Result></" + method + "Response>"));
        } catch (Exception e) {
            reply(exchange, 500, XML_TYPE, envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>"
                    + xml(String.valueOf(e.getMessage())) + "</faultstring></s:Fault>"));
        }
    }

    /** The JSON objects of the reply, or null for an unknown method. */
    private List<String> answer(String method, Map<String, String> p) {
        String customer = p.getOrDefault("CustomerId", "");
        String[] account = find(rows("customers"), 0, customer);
        String catalogue = account == null ? "" : account[6];
        String branchNo = p.getOrDefault("BranchNo", "");
        String begin = p.getOrDefault("BeginDate", "");
        String end = p.getOrDefault("EndDate", "");
        List<String> out = new ArrayList<>();
        switch (method) {
            case "GetBranch":
                for (String[] branch : branches(customer, "")) {
                    out.add(json("branch_no", branch[1], "branch_name", branch[2], "branch_code", branch[3]));
                }
                return out;
            case "GetQueryPeriod":
                for (String[] period : rows("periods", catalogue)) {
                    out.add(json("cPeriod_C", period[1], "cPeriod_N", period[2]));
                }
                return out;
            case "GetSalesToday":
            case "GetProfit":
                String day = method.equals("GetSalesToday") ? today().toString() : null;
                group(sales(customer, "", day != null ? day : begin, day != null ? day : end),
                        s -> s.branch[1] + "\t" + s.branch[2], s -> new long[] {s.amount, s.amount - s.cost})
                        .forEach((key, sum) -> out.add(day != null
                                ? json("branch_name", field(key, 1), "sales_amt", money(sum[0]))
                                : json("branch_name", field(key, 1), "sales_amt", money(sum[0]), "profit_amt", money(sum[1]))));
                return out;
            case "GetSalesSupplier":
                group(sales(customer, branchNo, begin, end), s -> s.branch[1] + "\t" + s.branch[2] + "\t" + s.item[8],
                        s -> new long[] {s.amount, s.amount - s.cost}).forEach((key, sum) -> out.add(json(
                        "branch_name", field(key, 1), "supplier_name", name("suppliers", catalogue, field(key, 2)),
                        "sales_amt", money(sum[0]), "profit_amt", money(sum[1]))));
                return out;
            case "GetSalesBranchDay":
                group(sales(customer, branchNo, begin, end), s -> s.day.toString(), s -> new long[] {s.amount, s.amount - s.cost})
                        .forEach((key, sum) -> out.add(json("oper_date", key, "sales_amt", money(sum[0]), "profit_amt", money(sum[1]))));
                return out;
            case "GetSalesBranchMonth":
                String year = p.getOrDefault("Year", "").matches("\\d{4}") ? p.get("Year") : "0000";
                // Retail: goods sales less their cost; catering: the bills' takings less the cost of their dishes.
                Map<String, long[]> months = account != null && "1".equals(account[2])
                        ? group(bills(customer, branchNo, year + "-01-01", year + "-12-31"), b -> String.format("%02d",
                                b.day.getMonthValue()), b -> new long[] {b.amount - b.discount, b.amount - b.discount - b.cost})
                        : group(sales(customer, branchNo, year + "-01-01", year + "-12-31"),
                                s -> String.format("%02d", s.day.getMonthValue()), s -> new long[] {s.amount, s.amount - s.cost});
                for (int month = 1; month <= 12; month++) {
                    long[] sum = months.getOrDefault(String.format("%02d", month), new long[2]);
                    out.add(json("month", String.format("%02d", month), "sales_amt", money(sum[0]), "profit_amt", money(sum[1])));
                }
                return out;
            case "GetSalesCls":
                boolean brand = "1".equals(p.get("Type"));
                group(sales(customer, "", begin, end), s -> brand ? s.item[7] : s.item[6], s -> new long[] {s.amount, s.amount - s.cost})
                        .forEach((key, sum) -> out.add(json("cls_name", name(brand ? "brands" : "classes", catalogue, key),
                                "sales_amt", money(sum[0]), "profit_amt", money(sum[1]))));
                return out;
            case "GetQueryItemClsBrandList":
                String text = p.getOrDefault("SelectCode", "");
                for (String[] row : rows("1".equals(p.get("Type")) ? "brands" : "classes", catalogue)) {
                    if (row[1].contains(text) || row[2].contains(text)) {
                        out.add(json("item_clsno", row[1], "item_clsname", row[2]));
                    }
                }
                return out;
            case "GetQueryItemList":
                String select = p.getOrDefault("SelectCode", "");
                for (String[] item : rows("items", catalogue)) {
                    if (item[1].contains(select) || item[2].contains(select) || item[3].contains(select)) {
                        out.add(json("item_No", item[1], "item_SubNo", item[2], "item_Name", item[3]));
                    }
                }
                return out;
            case "GetQueryItemStockQty":
                return stock(customer, catalogue, p.getOrDefault("Type", ""), branchNo, p.getOrDefault("ItemNo", ""));
            case "GetQueryItemInfo":
                String[] item = find(rows("items", catalogue), 1, p.getOrDefault("ItemNo", ""));
                if (item != null && (branchNo.isEmpty() || !branches(customer, branchNo).isEmpty())) {
                    out.add(json("item_no", item[1], "item_subno", item[2], "item_name", item[3], "unit_no", item[4],
                            "item_size", item[5], "item_clsno", item[6], "pool_flag", item[9], "sup_no", item[8],
                            "sale_price", price(item[10]), "sale_spec_price", price(item[11]), "base_price", price(item[12]),
                            "vip_price", price(item[13]), "vip_spec_price", price(item[14])));
                }
                return out;
            case "GetQueryCollect":
                List<Bill> bills = bills(customer, branchNo, begin, end);
                List<Line> lines = lines(bills);
                group(lines, l -> l.food[3], l -> new long[] {l.amount, l.discount}).forEach((key, sum) -> out.add(json("sItem", "类别",
                        "sTotal", name("smallclasses", catalogue, key), "nAmt", money(sum[0]).toPlainString(), "nDisAmt", money(sum[1]).toPlainString())));
                group(lines, l -> l.food[4], l -> new long[] {l.amount, l.discount}).forEach((key, sum) -> out.add(json("sItem", "部门",
                        "sTotal", name("departments", catalogue, key), "nAmt", money(sum[0]).toPlainString(), "nDisAmt", money(sum[1]).toPlainString())));
                group(bills, b -> b.pay[1], b -> new long[] {b.amount - b.discount}).forEach((key, sum) -> out.add(json("sItem", "收银",
                        "sTotal", name("payments", catalogue, key), "nAmt", money(sum[0]).toPlainString(), "nDisAmt", "")));
                return out;
            case "GetCashTotal":
                group(bills(customer, branchNo, begin, end), b -> b.day + "\t" + b.pay[1] + "\t" + b.pay[2],
                        b -> new long[] {b.amount - b.discount}).forEach((key, sum) -> out.add(json(
                        "dBusiness", field(key, 0), "cPay_N", field(key, 2), "nPayamt", money(sum[0]))));
                return out;
            case "GetLitclsTotalM":
                group(lines(bills(customer, branchNo, begin, end)), l -> l.food[3], l -> new long[] {l.quantity, l.amount})
                        .forEach((key, sum) -> out.add(json("cLitCls_n", name("smallclasses", catalogue, key),
                                "nQty", sum[0], "ndamt", money(sum[1]))));
                return out;
            case "GetGroupByDbusinessMonth":
                String period = p.getOrDefault("Period", "");
                String table = p.getOrDefault("TableName", "");
                List<Bill> chosen = new ArrayList<>();
                for (Bill bill : bills(customer, branchNo, p.getOrDefault("From", ""), p.getOrDefault("To", ""))) {
                    if ((period.isEmpty() || period.equals(bill.period)) && (table.isEmpty() || table.equals(bill.table))) {
                        chosen.add(bill);
                    }
                }
                group(chosen, b -> b.day.toString().substring(0, 7), b -> new long[] {1, b.guests, b.amount - b.discount})
                        .forEach((key, sum) -> out.add(json("yearmonth", key, "idocnum", sum[0], "iGuestNum", sum[1],
                                "nPayAmt", money(sum[2]), "nguestavg", sum[1] == 0 ? money(0)
                                        : money(sum[2]).divide(BigDecimal.valueOf(sum[1]), 2, RoundingMode.HALF_UP))));
                return out;
            case "GetFoodSaleTotal":
                group(lines(bills(customer, branchNo, begin, end)), l -> l.food[3] + "\t" + l.food[1],
                        l -> new long[] {l.amount, l.discount}).forEach((key, sum) -> {
                            String[] food = find(rows("foods", catalogue), 1, field(key, 1));
                            out.add(json("clitcls_n", name("smallclasses", catalogue, food[3]), "cfood_n", food[2],
                                    "tamt", money(sum[0]), "disamt", money(sum[1])));
                        });
                return out;
            default:
                return null;
        }
    }

    /** One row per branch (all, or BranchNo) with the stock of the item, or the summed stock of the class's or brand's items. */
    private List<String> stock(String customer, String catalogue, String type, String branchNo, String code) {
        int column = "0".equals(type) ? 6 : "1".equals(type) ? 7 : 1;
        List<String[]> items = new ArrayList<>();
        for (String[] item : rows("items", catalogue)) {
            if (item[column].equals(code)) {
                items.add(item);
            }
        }
        String label = column == 6 ? name("classes", catalogue, code) : column == 7 ? name("brands", catalogue, code)
                : items.isEmpty() ? "" : items.get(0)[3];
        List<String> out = new ArrayList<>();
        List<String[]> branches = branches(customer, "");
        for (int position = 0; position < branches.size() && !items.isEmpty(); position++) {
            if (branchNo.isEmpty() || branchNo.equals(branches.get(position)[1])) {
                long quantity = 0;
                for (String[] item : items) {
                    String[] perBranch = item[15].split(",");
                    quantity += Long.parseLong(perBranch[position % perBranch.length]);
                }
                out.add(json("branch_name", branches.get(position)[2], "item_Name", label, "stock_Qty", String.valueOf(quantity)));
            }
        }
        return out;
    }

    // ---- generated sales and bills ----

    private static final class Sale {
        LocalDate day;
        String[] branch;
        String[] item;
        long amount;
        long cost;
    }

    private static final class Bill {
        LocalDate day;
        String period;
        String table;
        int guests;
        String[] pay;
        long amount;
        long discount;
        long cost;
        List<Line> lines = new ArrayList<>();
    }

    private static final class Line {
        String[] food;
        long quantity;
        long amount;
        long discount;
    }

    /** Retail sales lines of the customer's branches (all, or branchNo) per day and item; the first item sells every day. */
    private List<Sale> sales(String customer, String branchNo, String begin, String end) {
        List<Sale> sales = new ArrayList<>();
        String[] account = find(rows("customers"), 0, customer);
        List<String[]> items = account == null ? List.of() : rows("items", account[6]);
        for (LocalDate day : days(begin, end)) {
            for (String[] branch : branches(customer, branchNo)) {
                for (int index = 0; index < items.size(); index++) {
                    String[] item = items.get(index);
                    long quantity = mix(customer, branch[1], day, item[1]) % 9 + (index == 0 ? 1 : 0);
                    if (quantity > 0) {
                        Sale sale = new Sale();
                        sale.day = day;
                        sale.branch = branch;
                        sale.item = item;
                        sale.amount = quantity * cents(item[10]);
                        sale.cost = quantity * cents(item[12]);
                        sales.add(sale);
                    }
                }
            }
        }
        return sales;
    }

    /** Catering bills: 4 to 7 a day per branch, periods in turn, with table, guests, dishes, a 10% discount on some, a payment method;
     * cost is what the dishes cost the kitchen. */
    private List<Bill> bills(String customer, String branchNo, String begin, String end) {
        List<Bill> bills = new ArrayList<>();
        String[] account = find(rows("customers"), 0, customer);
        String catalogue = account == null ? "" : account[6];
        List<String[]> periods = rows("periods", catalogue);
        List<String[]> tables = rows("tables", catalogue);
        List<String[]> payments = rows("payments", catalogue);
        List<String[]> foods = rows("foods", catalogue);
        if (periods.isEmpty() || tables.isEmpty() || payments.isEmpty() || foods.isEmpty()) {
            return bills;
        }
        for (LocalDate day : days(begin, end)) {
            for (String[] branch : branches(customer, branchNo)) {
                long count = 4 + mix(customer, branch[1], day) % 4;
                for (int number = 0; number < count; number++) {
                    long hash = mix(customer, branch[1], day, number);
                    Bill bill = new Bill();
                    bill.day = day;
                    bill.period = periods.get(number % periods.size())[1];
                    bill.table = tables.get((int) (hash % tables.size()))[1];
                    bill.guests = 1 + (int) ((hash >>> 8) % 8);
                    bill.pay = payments.get((int) ((hash >>> 16) % payments.size()));
                    long discountPercent = (hash >>> 24) % 5 == 0 ? 10 : 0;
                    for (int dish = 0; dish < 2 + (hash >>> 32) % 4; dish++) {
                        long lineHash = mix(customer, branch[1], day, number, dish);
                        Line line = new Line();
                        line.food = foods.get((int) (lineHash % foods.size()));
                        line.quantity = 1 + (lineHash >>> 8) % 2;
                        line.amount = line.quantity * cents(line.food[5]);
                        line.discount = line.amount * discountPercent / 100;
                        bill.lines.add(line);
                        bill.amount += line.amount;
                        bill.discount += line.discount;
                        bill.cost += line.quantity * cents(line.food[6]);
                    }
                    bills.add(bill);
                }
            }
        }
        return bills;
    }

    private static List<Line> lines(List<Bill> bills) {
        List<Line> lines = new ArrayList<>();
        for (Bill bill : bills) {
            lines.addAll(bill.lines);
        }
        return lines;
    }

    /** The days from begin to end (yyyy-MM-dd, inclusive) that lie within the data: two years back up to today. */
    private static List<LocalDate> days(String begin, String end) {
        List<LocalDate> days = new ArrayList<>();
        try {
            LocalDate first = LocalDate.parse(begin.trim());
            LocalDate oldest = today().minusDays(HISTORY_DAYS);
            for (LocalDate day = first.isBefore(oldest) ? oldest : first; !day.isAfter(LocalDate.parse(end.trim()))
                    && !day.isAfter(today()); day = day.plusDays(1)) {
                days.add(day);
            }
        } catch (DateTimeParseException e) {
            // A date that does not parse selects nothing.
        }
        return days;
    }

    /** Sums of the values per key, in key order. */
    private static <T> TreeMap<String, long[]> group(Collection<T> rows, Function<T, String> key, Function<T, long[]> values) {
        TreeMap<String, long[]> groups = new TreeMap<>();
        for (T row : rows) {
            groups.merge(key.apply(row), values.apply(row), (sum, more) -> {
                for (int i = 0; i < sum.length; i++) {
                    sum[i] += more[i];
                }
                return sum;
            });
        }
        return groups;
    }

    private static long mix(Object... parts) {
        long hash = 0x9E3779B97F4A7C15L;
        for (Object part : parts) {
            for (char c : (part + "|").toCharArray()) {
                hash = (hash ^ c) * 0x100000001B3L;
            }
        }
        hash ^= hash >>> 33;
        hash *= 0xFF51AFD7ED558CCDL;
        hash ^= hash >>> 33;
        return hash & Long.MAX_VALUE;
    }

    // ---- data look-ups ----

    private List<String[]> rows(String section) {
        return sections.getOrDefault(section, List.of());
    }

    private List<String[]> rows(String section, String owner) {
        List<String[]> rows = new ArrayList<>();
        for (String[] row : rows(section)) {
            if (row[0].equals(owner)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private List<String[]> branches(String customer, String branchNo) {
        List<String[]> branches = new ArrayList<>();
        for (String[] branch : rows("branches", customer)) {
            if (branchNo.isEmpty() || branch[1].equals(branchNo)) {
                branches.add(branch);
            }
        }
        return branches;
    }

    private static String[] find(List<String[]> rows, int column, String value) {
        for (String[] row : rows) {
            if (row[column].equals(value)) {
                return row;
            }
        }
        return null;
    }

    private String name(String section, String catalogue, String code) {
        String[] row = find(rows(section, catalogue), 1, code);
        return row == null ? code : row[2];
    }

    private static LocalDate today() {
        return LocalDate.now();
    }

    // ---- formats ----

    private static long cents(String amount) {
        return new BigDecimal(amount).movePointRight(2).longValueExact();
    }

    private static BigDecimal money(long cents) {
        return BigDecimal.valueOf(cents, 2);
    }

    private static String price(String amount) {
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String field(String key, int index) {
        return key.split("\t")[index];
    }

    private static String json(Object... pairs) {
        StringBuilder out = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            out.append(i == 0 ? "" : ",").append(quote(pairs[i].toString())).append(':').append(value instanceof String
                    ? quote((String) value) : value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value);
        }
        return out.append('}').toString();
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String envelope(String body) {
        return "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    private static Element child(Element parent, String localName) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
                return (Element) node;
            }
        }
        throw new IllegalArgumentException("No " + (localName == null ? "call" : localName) + " element in the request");
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> form = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int equals = pair.indexOf('=');
            if (!pair.isEmpty()) {
                form.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), UTF_8),
                        equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
