/*
 * State of the restaurant server stand-in: staff and their sessions per terminal, desks (open or
 * closed, guests, waiter, member card and sent foods), member cards and balances, the sold-out
 * list and reservations, loaded from the data folder and changed by the commands. Each answer is
 * computed from the request and this state, in the text shape the terminal parses.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class RestaurantState {
    static final class Staff {
        String id, name, pwd, card;
    }

    static final class Member {
        String card, name;
        double balance;
    }

    static final class Food {
        String code, category, name, unit;
        double price;
    }

    static final class Line {
        String code, name, unit, state;
        double num, price;
        int seq;
    }

    static final class Desk {
        String code, name, category, waiter = "", member = "";
        boolean open;
        int guests, nextSeq = 1;
        final List<Line> lines = new ArrayList<Line>();
    }

    static final class Reservation {
        String desk, name, time, phone;
        int guests;
    }

    private final Map<String, Staff> staff = new LinkedHashMap<String, Staff>();
    private final Map<String, Member> members = new LinkedHashMap<String, Member>();
    private final Map<String, Food> foods = new LinkedHashMap<String, Food>();
    /** "set code|food code" -> how many of the food one set holds. */
    private final Map<String, Double> setContents = new LinkedHashMap<String, Double>();
    private final Map<String, String> categories = new LinkedHashMap<String, String>();
    private final Map<String, Desk> desks = new LinkedHashMap<String, Desk>();
    private final List<String> soldOut = new ArrayList<String>();
    private final List<Reservation> reservations = new ArrayList<Reservation>();
    private final Map<String, String> sessions = new LinkedHashMap<String, String>();
    private final String config;

    RestaurantState(File dataDir) throws IOException {
        for (String[] r : rows(new File(dataDir, "staff.csv"))) {
            Staff s = new Staff();
            s.id = r[0]; s.name = r[1]; s.pwd = r[2]; s.card = r[3];
            staff.put(s.id, s);
        }
        for (String[] r : rows(new File(dataDir, "members.csv"))) {
            Member m = new Member();
            m.card = r[0]; m.name = r[1]; m.balance = Double.parseDouble(r[2]);
            members.put(m.card, m);
        }
        File biz = new File(dataDir, "bizdata");
        for (String[] r : rows(new File(biz, "包房类别表.csv"))) {
            categories.put(r[0], r[1]);
        }
        for (String[] r : rows(new File(biz, "包房名称表.csv"))) {
            Desk d = new Desk();
            d.code = r[0]; d.name = r[1]; d.category = r.length > 2 ? r[2] : "";
            desks.put(d.code, d);
        }
        for (String[] r : rows(new File(biz, "菜品表.csv"))) {
            foods.put(r[0], food(r[0], r[1], r[2], Double.parseDouble(r[3]), r[4]));
        }
        for (String[] r : rows(new File(biz, "菜品套餐内容表.csv"))) {
            setContents.put(r[0] + "|" + r[1], Double.parseDouble(r[2]));
        }
        for (String[] r : rows(new File(biz, "临时菜品表.csv"))) {
            foods.put(r[0], food(r[0], "", r[1], Double.parseDouble(r[2]), ""));
        }
        for (String[] r : rows(new File(dataDir, "soldout.csv"))) {
            soldOut.add(r[0]);
        }
        for (String[] r : rows(new File(dataDir, "reservations.csv"))) {
            Reservation v = new Reservation();
            v.desk = r[0]; v.name = r[1]; v.time = r[2]; v.guests = Integer.parseInt(r[3]); v.phone = r[4];
            reservations.add(v);
        }
        config = new String(Files.readAllBytes(new File(dataDir, "wxconfig.txt").toPath()), StandardCharsets.UTF_8).trim();
    }

    private static Food food(String code, String category, String name, double price, String unit) {
        Food f = new Food();
        f.code = code; f.category = category; f.name = name; f.price = price; f.unit = unit;
        return f;
    }

    /** Plain CSV rows; the tables the stand-in reads hold no quoted fields. */
    private static List<String[]> rows(File f) throws IOException {
        List<String[]> out = new ArrayList<String[]>();
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                out.add(line.split(",", -1));
            }
        }
        return out;
    }

    /** Command failure with its errcode and message. */
    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** @return {errcode, msg} */
    synchronized String[] execute(Map<String, List<String>> p) {
        String method = RestaurantServer.first(p, "method");
        String cmd = method.startsWith("edj.emenu.") ? method.substring(10) : method;
        try {
            return new String[]{"0", run(cmd, p)};
        } catch (Refusal r) {
            return new String[]{String.valueOf(r.code), r.getMessage()};
        }
    }

    private String run(String cmd, Map<String, List<String>> p) throws Refusal {
        String udid = RestaurantServer.first(p, "udid");
        switch (cmd) {
            case "wxconfig":
                return config;
            case "dl": {
                String pwd = arg(p, "pwd");
                if (pwd.isEmpty()) {
                    sessions.remove(udid);
                    return "已注销";
                }
                Staff s = staff.get(arg(p, "userid"));
                if (s == null || !s.pwd.equals(pwd)) {
                    throw new Refusal(1, "工号或密码错误");
                }
                sessions.put(udid, s.id);
                return s.name;
            }
            case "khdl": {
                String card = arg(p, "card").trim();
                for (Staff s : staff.values()) {
                    if (s.card.equals(card)) {
                        sessions.put(udid, s.id);
                        return s.id + " " + s.name;
                    }
                }
                throw new Refusal(2, "员工卡无效或未激活");
            }
            case "hydl": {
                Member m = member(arg(p, "card").trim());
                String deskCode = arg(p, "deskcode");
                if (deskCode.isEmpty()) {
                    return "已注销";
                }
                return (desk(deskCode).open ? "1 " : "2 ") + m.name + " " + money(m.balance);
            }
            case "islogined":
                if (!sessions.containsKey(udid)) {
                    throw new Refusal(1, "终端未登录");
                }
                return "已登录";
            case "kt":
            case "hykt": {
                Desk d = desk(arg(p, "deskcode"));
                if (d.open) {
                    throw new Refusal(5, "餐台" + d.code + "已开台");
                }
                int guests = count(arg(p, "num"));
                if (cmd.equals("hykt")) {
                    d.member = member(arg(p, "card")).card;
                }
                d.open = true;
                d.guests = guests;
                d.waiter = arg(p, "waiter");
                return "餐台" + d.code + "开台成功, 人数" + guests;
            }
            case "dc": {
                Desk d = openDesk(arg(p, "deskcode"));
                List<Line> added = new ArrayList<Line>();
                // sets sent as their contents only (server version 202): set code -> sets ordered
                Map<String, Double> sets = new LinkedHashMap<String, Double>();
                for (String item : p.getOrDefault("foodlist", new ArrayList<String>())) {
                    String[] f = item.split("\\|", -1);
                    Food food = knownFood(f[1]);
                    if (soldOut.contains(food.code)) {
                        throw new Refusal(9, food.name + "已沽清");
                    }
                    boolean inSet = f.length > 4 && !f[4].isEmpty() && !f[4].equals(food.code);
                    if (inSet && setContents.containsKey(f[4] + "|" + food.code)) {
                        sets.put(f[4], number(f[2]) / setContents.get(f[4] + "|" + food.code));
                    }
                    String kind = f.length > 5 ? f[5] : "0";
                    added.add(line(d, food.code, food.name, number(f[2]), inSet ? 0 : food.price, food.unit,
                            kind.equals("1") ? "叫起" : "即起"));
                }
                if (added.isEmpty()) {
                    throw new Refusal(8, "没有要送单的菜品");
                }
                for (Map.Entry<String, Double> set : sets.entrySet()) {
                    boolean mainSent = false;
                    for (Line l : added) {
                        mainSent |= l.code.equals(set.getKey());
                    }
                    if (!mainSent) {
                        Food food = knownFood(set.getKey());
                        added.add(line(d, food.code, food.name, set.getValue(), food.price, food.unit, "即起"));
                    }
                }
                d.lines.addAll(added);
                return "送单成功, 共" + added.size() + "个菜品";
            }
            case "lsc": {
                int n = 0;
                for (String item : p.getOrDefault("foodlist", new ArrayList<String>())) {
                    String[] f = item.split("\\|", -1);
                    Desk d = openDesk(f[0]);
                    knownFood(f[1]);
                    d.lines.add(line(d, f[1], f[3], number(f[4]), number(f[5]), f[2], f[6].equals("1") ? "叫起" : "即起"));
                    n++;
                }
                return "临时菜已送单, 共" + n + "个";
            }
            case "ydcp": {
                Desk d = openDesk(arg(p, "deskcode"));
                StringBuilder sb = new StringBuilder("1.0 " + money(total(d)) + "\n");
                for (Line l : d.lines) {
                    sb.append(l.code).append(" '").append(l.name).append("' ").append(money(l.num)).append(' ')
                            .append(money(l.price)).append(' ').append(l.unit).append(' ').append(l.state)
                            .append(' ').append(l.seq).append('\n');
                }
                return sb.toString();
            }
            case "hycx": {
                Member m = member(arg(p, "card").trim());
                return money(m.balance) + " '" + m.name + " 余额" + money(m.balance) + "元'";
            }
            case "zzcc":
                return mark(openDesk(arg(p, "deskcode")), null, null, "催菜");
            case "clcc": {
                Desk d = openDesk(arg(p, "deskcode"));
                List<String> types = java.util.Arrays.asList(arg(p, "typelist").split(","));
                return mark(d, null, types, "催菜");
            }
            case "cpcc":
                return mark(openDesk(arg(p, "deskcode")), arg(p, "foodcode"), null, "催菜");
            case "gt":
                return mark(openDesk(arg(p, "deskcode")), arg(p, "foodcode"), null, "已上");
            case "zc": {
                Desk d = openDesk(arg(p, "deskcode"));
                Line l = sentLine(d, arg(p, "foodcode"));
                double n = arg(p, "num").isEmpty() ? l.num : number(arg(p, "num"));
                Line gift = split(d, l, n);
                gift.price = 0;
                gift.state = "赠送";
                return gift.name + "已赠送" + money(n) + gift.unit;
            }
            case "tc": {
                Desk d = openDesk(arg(p, "deskcode"));
                Line l = sentLine(d, arg(p, "foodcode"));
                Line back = split(d, l, number(arg(p, "num")));
                d.lines.remove(back);
                return back.name + "已退" + money(back.num) + back.unit + ", 理由: " + arg(p, "reason");
            }
            case "ct": {
                Desk d = openDesk(arg(p, "deskcode"));
                close(d);
                return "餐台" + d.code + "已撤台";
            }
            case "zdcx": {
                Desk d = openDesk(arg(p, "deskcode"));
                StringBuilder sb = new StringBuilder("台号: " + d.code + " " + d.name + "\n人数: " + d.guests
                        + "  服务员: " + d.waiter + "\n");
                for (Line l : d.lines) {
                    sb.append(l.name).append(' ').append(money(l.num)).append(l.unit).append(' ')
                            .append(money(l.num * l.price)).append(' ').append(l.state).append('\n');
                }
                return sb.append("合计: ").append(money(total(d))).toString();
            }
            case "zlqr": {
                Desk d = openDesk(arg(p, "deskcode"));
                String seq = arg(p, "foodseq");
                for (Line l : d.lines) {
                    if (l.code.equals(arg(p, "foodcode")) && String.valueOf(l.seq).equals(seq)) {
                        l.num = number(arg(p, "weight"));
                        return l.name + "称重确认: " + money(l.num) + l.unit;
                    }
                }
                throw new Refusal(10, "该餐台没有序号为" + seq + "的此菜品");
            }
            case "gqlb":
            case "gqcx": {
                // each sold-out food with the price still on sale: none left, so 0
                StringBuilder sb = new StringBuilder();
                for (String code : soldOut) {
                    Food f = foods.get(code);
                    sb.append(code).append(" '").append(f == null ? code : f.name).append("' 0.00\n");
                }
                return sb.toString();
            }
            case "dxfd": {
                Desk d = openDesk(arg(p, "deskcode"));
                return "餐台" + d.code + "消费单已送打印, 消费" + money(total(d));
            }
            case "djzd": {
                Desk d = openDesk(arg(p, "deskcode"));
                return "餐台" + d.code + "结帐单已送打印, 应收" + money(total(d));
            }
            case "xgmm": {
                Staff s = staff.get(sessions.get(udid));
                if (s == null) {
                    throw new Refusal(1, "请先登录");
                }
                if (arg(p, "pwd").isEmpty() || !arg(p, "pwd").equals(arg(p, "reppwd"))) {
                    throw new Refusal(11, "两次输入的密码不一致");
                }
                s.pwd = arg(p, "pwd");
                return "工号" + s.id + "的密码已修改";
            }
            case "kxhz": {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> c : categories.entrySet()) {
                    sb.append(c.getValue()).append(": ").append(idleDesks(c.getKey())).append('\n');
                }
                return sb.toString();
            }
            case "lbkx": {
                String type = arg(p, "desktype");
                if (!categories.containsKey(type)) {
                    throw new Refusal(12, "餐台类别不存在: " + type);
                }
                return categories.get(type) + ": " + idleDesks(type) + "\n";
            }
            case "thkx": {
                Desk d = desk(arg(p, "deskcode"));
                return d.code + " " + d.name + (d.open ? " 已开台 人数" + d.guests + " 服务员" + d.waiter
                        + " 消费" + money(total(d)) : " 空闲");
            }
            case "ydhz": {
                StringBuilder sb = new StringBuilder();
                for (Reservation v : reservations) {
                    sb.append(reservation(v)).append('\n');
                }
                return sb.toString();
            }
            case "thyd": {
                Desk d = desk(arg(p, "deskcode"));
                StringBuilder sb = new StringBuilder();
                for (Reservation v : reservations) {
                    if (v.desk.equals(d.code)) {
                        sb.append(reservation(v)).append('\n');
                    }
                }
                return sb.length() > 0 ? sb.toString() : "餐台" + d.code + "没有预订";
            }
            case "ztcx": {
                StringBuilder sb = new StringBuilder();
                for (Desk d : desks.values()) {
                    sb.append(d.code).append(' ').append(d.open ? 2 : 1).append('\n');
                }
                return sb.toString();
            }
            case "hfwy": {
                Desk d = desk(arg(p, "desk"));
                return "已通知服务员到" + d.name + ", 请稍候";
            }
            case "ht": {
                Desk src = openDesk(arg(p, "desksrc"));
                Desk dst = desk(arg(p, "deskdst"));
                if (dst.open) {
                    throw new Refusal(5, "餐台" + dst.code + "已开台");
                }
                dst.open = true;
                dst.guests = src.guests;
                dst.waiter = src.waiter;
                dst.member = src.member;
                dst.lines.addAll(src.lines);
                dst.nextSeq = src.nextSeq;
                close(src);
                return "已由" + src.code + "换到" + dst.code;
            }
            case "bt": {
                Desk src = openDesk(arg(p, "desksrc"));
                Desk dst = openDesk(arg(p, "deskdst"));
                if (src == dst) {
                    throw new Refusal(13, "不能与本台并台");
                }
                dst.guests += src.guests;
                for (Line l : src.lines) {
                    l.seq = dst.nextSeq++;
                    dst.lines.add(l);
                }
                close(src);
                return "已将" + src.code + "并入" + dst.code;
            }
            case "xgtt": {
                Desk d = openDesk(arg(p, "deskcode"));
                d.guests = count(arg(p, "num"));
                d.waiter = arg(p, "waiter");
                return "餐台" + d.code + "已修改: 人数" + d.guests + " 服务员" + d.waiter;
            }
            case "yddd": {
                Desk d = desk(arg(p, "deskcode"));
                for (Iterator<Reservation> it = reservations.iterator(); it.hasNext(); ) {
                    Reservation v = it.next();
                    if (v.desk.equals(d.code)) {
                        if (arg(p, "type").equals("1")) {
                            if (d.open) {
                                throw new Refusal(5, "餐台" + d.code + "已开台");
                            }
                            d.open = true;
                            d.guests = v.guests;
                        }
                        it.remove();
                        return (d.open ? "预订已到达, 餐台" + d.code + "已开台" : "餐台" + d.code + "的预订已取消");
                    }
                }
                throw new Refusal(14, "餐台" + d.code + "没有预订");
            }
            default:
                throw new Refusal(99, "不支持的命令: " + cmd);
        }
    }

    private static String arg(Map<String, List<String>> p, String key) {
        return RestaurantServer.first(p, key);
    }

    private Desk desk(String code) throws Refusal {
        Desk d = desks.get(code);
        if (d == null) {
            throw new Refusal(4, "餐台不存在: " + code);
        }
        return d;
    }

    private Desk openDesk(String code) throws Refusal {
        Desk d = desk(code);
        if (!d.open) {
            throw new Refusal(7, "餐台" + code + "未开台");
        }
        return d;
    }

    private Member member(String card) throws Refusal {
        Member m = members.get(card);
        if (m == null) {
            throw new Refusal(3, "会员卡无效: " + card);
        }
        return m;
    }

    private Food knownFood(String code) throws Refusal {
        Food f = foods.get(code);
        if (f == null) {
            throw new Refusal(8, "菜品不存在: " + code);
        }
        return f;
    }

    private static Line line(Desk d, String code, String name, double num, double price, String unit, String state) {
        Line l = new Line();
        l.code = code; l.name = name; l.num = num; l.price = price; l.unit = unit; l.state = state;
        l.seq = d.nextSeq++;
        return l;
    }

    private static Line sentLine(Desk d, String code) throws Refusal {
        for (Line l : d.lines) {
            if (l.code.equals(code)) {
                return l;
            }
        }
        throw new Refusal(10, "该餐台没有此菜品: " + code);
    }

    /** Takes n of a line's quantity into a line of its own, which it returns. */
    private static Line split(Desk d, Line l, double n) throws Refusal {
        if (n <= 0 || n > l.num) {
            throw new Refusal(6, "数量不正确");
        }
        if (n == l.num) {
            return l;
        }
        l.num -= n;
        Line part = line(d, l.code, l.name, n, l.price, l.unit, l.state);
        d.lines.add(d.lines.indexOf(l) + 1, part);
        return part;
    }

    /** Sets the state of a desk's foods: all, one food code, or the foods of some categories. */
    private String mark(Desk d, String code, List<String> types, String state) throws Refusal {
        int n = 0;
        for (Line l : d.lines) {
            Food f = foods.get(l.code);
            boolean hit = code != null ? l.code.equals(code)
                    : types == null || (f != null && types.contains(f.category));
            if (hit && !l.state.equals("已上")) {
                l.state = state;
                n++;
            }
        }
        if (n == 0) {
            throw new Refusal(10, "餐台" + d.code + "没有可" + state + "的菜品");
        }
        return "餐台" + d.code + "已" + state + n + "个菜品";
    }

    private static void close(Desk d) {
        d.open = false;
        d.guests = 0;
        d.waiter = "";
        d.member = "";
        d.lines.clear();
    }

    private static double total(Desk d) {
        double sum = 0;
        for (Line l : d.lines) {
            sum += l.num * l.price;
        }
        return sum;
    }

    private String idleDesks(String category) {
        StringBuilder sb = new StringBuilder();
        for (Desk d : desks.values()) {
            if (!d.open && d.category.equals(category)) {
                sb.append(sb.length() > 0 ? " " : "").append(d.code);
            }
        }
        return sb.length() > 0 ? sb.toString() : "无";
    }

    private static String reservation(Reservation v) {
        return v.desk + " " + v.name + " " + v.time + " " + v.guests + "人 " + v.phone;
    }

    private static int count(String text) throws Refusal {
        try {
            int n = (int) Double.parseDouble(text);
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // falls through to the refusal
        }
        throw new Refusal(6, "人数不正确: " + text);
    }

    private static double number(String text) throws Refusal {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new Refusal(6, "数量不正确: " + text);
        }
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
