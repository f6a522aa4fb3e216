// Stand-in for the municipal PHP backend (not part of the app): the one in-memory store, seeded
// from seed.json, and the work behind every /api/<name>.php endpoint. All methods run under
// the store's lock.
package stub.backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Json.obj;

final class Store {
    /** One answer: HTTP code and a JSON value. */
    static final class Reply {
        final int code;
        final Object body;
        Reply(int code, Object body) { this.code = code; this.body = body; }
    }

    /** One multipart part (also used for form fields). */
    static final class Part {
        String name, filename;
        byte[] data = new byte[0];
        String text() { return new String(data, java.nio.charset.StandardCharsets.UTF_8); }
    }

    /** A stored image: bytes and media type. */
    static final class Image {
        final byte[] data;
        final String type;
        Image(byte[] data, String type) { this.data = data; this.type = type; }
    }

    private final Map<String, Object> seed;
    private final List<Map<String, Object>> employees, deptLogins, departments, designations,
            records, statuses, options;
    private final Map<String, Object> wards, tankTypes, dropdowns;
    private final Map<String, Image> images = new LinkedHashMap<>();
    private final List<Map<String, Object>> septicTanks = new ArrayList<>(), maintenanceIec = new ArrayList<>();
    private final String imageBase;
    private int uploadSeq;

    @SuppressWarnings("unchecked")
    Store(Map<String, Object> seed, String imageBase) {
        this.seed = seed;
        this.imageBase = imageBase;
        employees = list("employees");
        deptLogins = list("department_logins");
        departments = list("departments");
        designations = list("designations");
        records = list("records");
        statuses = list("statuses");
        options = list("geotagging_options");
        wards = (Map<String, Object>) seed.get("wards");
        tankTypes = (Map<String, Object>) seed.get("tank_types");
        dropdowns = (Map<String, Object>) seed.get("dropdowns");
        for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.get("images")).entrySet()) {
            int rgb = Integer.parseInt(((String) e.getValue()).substring(1), 16);
            images.put(e.getKey(), new Image(Main.png(48, 48, rgb), "image/png"));
        }
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) seed.get(key);
    }

    private static String s(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    private static boolean b(Map<String, Object> m, String k) {
        return Boolean.TRUE.equals(m.get(k));
    }

    private static Map<String, Object> find(List<Map<String, Object>> l, String key, String value) {
        for (Map<String, Object> m : l) if (s(m, key).equals(value)) return m;
        return null;
    }

    private static void log(String line) {
        System.out.println("STORED " + line);
        System.out.flush();
    }

    synchronized Image image(String name) { return images.get(name); }

    // ---------------------------------------------------------------- dispatch

    synchronized Reply handle(String name, String method, Map<String, String> p, List<Part> parts) {
        switch (name) {
            case "login": return login(p);
            case "check_dept_login": return deptLogin(p);
            case "changepass": return changePass(p);
            case "emp_details": return empDetails(p);
            case "hodreport": return hodReport(p);
            case "dashboard": return dashboard(p, "complaint");
            case "service_dashboard": return dashboard(p, "service");
            case "complaintdetails": return recordList(p, "complaint");
            case "servicedetails": return recordList(p, "service");
            case "com_details": return comDetails(p);
            case "get_reopen_status": return statusChoices();
            case "get_dept": return depts();
            case "get_desg": return desgs(p);
            case "get_emp_list": return empList(p);
            case "update": return update(p, null);
            case "updatewithimage": return updateWithImage(p, parts);
            case "get_wards": return getWards(p);
            case "geotagging_list": return "POST".equals(method) ? tanks(p) : geoOptions();
            case "geotagging_dropdowns": return dropDowns();
            case "insert_Septic_tanks": return insertForm(p, parts, "septic tank", septicTanks);
            case "insert_Maintenance_IEC": return insertForm(p, parts, "maintenance/IEC", maintenanceIec);
            default: return new Reply(404, obj("status_code", "404", "message", "Unknown endpoint " + name + ".php"));
        }
    }

    // ---------------------------------------------------------------- logins

    private Map<String, Object> employeeByLogin(String user) {
        for (Map<String, Object> e : employees) if (s(e, "user_id").equalsIgnoreCase(user.trim())) return e;
        return null;
    }

    private Reply login(Map<String, String> p) {
        String user = p.getOrDefault("user_id", ""), pw = p.getOrDefault("password", "");
        if (user.isBlank() || pw.isEmpty())
            return new Reply(200, obj("status_code", "400", "message", "user_id and password are required"));
        Map<String, Object> e = employeeByLogin(user);
        if (e == null || !s(e, "password").equals(pw))
            return new Reply(200, obj("status_code", "401", "message", "Invalid username or password"));
        return new Reply(200, obj("status_code", "200", "message", "Login successful",
                "emp_id", s(e, "emp_id"), "ulbid", s(e, "ulbid"), "geotagging_status", s(e, "geotagging_status"),
                "emp_type", s(e, "emp_type"), "emp_desg", s(e, "desg_id"), "emp_dept", s(e, "dept_id"),
                "emp_name", s(e, "name")));
    }

    private Map<String, Object> deptLoginByUser(String user) {
        for (Map<String, Object> d : deptLogins) if (s(d, "user_id").equalsIgnoreCase(user.trim())) return d;
        return null;
    }

    private Reply deptLogin(Map<String, String> p) {
        String user = p.getOrDefault("user_id", ""), pw = p.getOrDefault("password", "");
        if (user.isBlank() || pw.isEmpty())
            return new Reply(200, obj("status_code", 400, "message", "user_id and password are required"));
        Map<String, Object> d = deptLoginByUser(user);
        if (d == null || !s(d, "password").equals(pw))
            return new Reply(200, obj("status_code", 401, "message", "Invalid username or password"));
        return new Reply(200, obj("status_code", 200, "message", "Login successful",
                "emp_dept_id", s(d, "emp_dept_id"), "dept_name", s(d, "dept_name"),
                "emp_id", Long.valueOf(s(d, "emp_id"))));
    }

    private Reply changePass(Map<String, String> p) {
        String user = p.getOrDefault("user_id", ""), old = p.getOrDefault("old_password", ""),
                neu = p.getOrDefault("new_password", "");
        if (user.isBlank() || old.isEmpty() || neu.isEmpty())
            return new Reply(200, obj("status_code", "400", "message", "user_id, old_password and new_password are required"));
        Map<String, Object> acct = employeeByLogin(user);
        if (acct == null) acct = deptLoginByUser(user);
        if (acct == null) return new Reply(200, obj("status_code", "404", "message", "Unknown user " + user.trim()));
        if (!s(acct, "password").equals(old))
            return new Reply(200, obj("status_code", "401", "message", "Old password is incorrect"));
        acct.put("password", neu);
        log("password changed for " + s(acct, "user_id"));
        return new Reply(200, obj("status_code", "200", "message", "Password changed successfully"));
    }

    // ---------------------------------------------------------------- profile, HOD report

    private Reply empDetails(Map<String, String> p) {
        Map<String, Object> e = find(employees, "emp_id", p.getOrDefault("emp_id", ""));
        if (e == null) return new Reply(404, obj("message", "Employee not found"));
        return new Reply(200, profile(e));
    }

    private Map<String, Object> profile(Map<String, Object> e) {
        return obj("emp_name", s(e, "name"), "designation", s(e, "designation"), "Mobile", s(e, "mobile"),
                "Ulbname", s(e, "ulb_name"), "Section", s(e, "section"));
    }

    private Reply hodReport(Map<String, String> p) {
        String dept = p.getOrDefault("dept_id", "");
        if (find(departments, "dept_id", dept) == null)
            return new Reply(200, obj("status_code", 404, "message", "Unknown department " + dept, "data", new ArrayList<>()));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> e : employees) {
            if (!s(e, "dept_id").equals(dept)) continue;
            int assigned = 0, resolved = 0, pending = 0;
            for (Map<String, Object> r : records) {
                if (!s(r, "emp_id").equals(s(e, "emp_id"))) continue;
                assigned++;
                if ("open".equals(kindOf(r))) pending++; else resolved++;
            }
            rows.add(obj("sno", String.valueOf(rows.size() + 1), "emp_name", s(e, "name"),
                    "assigned", String.valueOf(assigned), "resolved", String.valueOf(resolved), "pending", String.valueOf(pending)));
        }
        return new Reply(200, obj("status_code", 200, "message", rows.size() + " employees", "data", rows));
    }

    // ---------------------------------------------------------------- complaints and services

    private Map<String, Object> status(String id) { return find(statuses, "status_id", id); }

    /** "open", "resolved" or "rejected", from the record's current status. */
    private String kindOf(Map<String, Object> r) {
        Map<String, Object> st = status(s(r, "status_id"));
        return st == null ? "open" : s(st, "kind");
    }

    private boolean inBucket(Map<String, Object> r, String bucket) {
        String kind = kindOf(r);
        boolean open = kind.equals("open"), fin = b(r, "financial"), reopened = b(r, "reopened");
        boolean overdue = LocalDate.parse(s(r, "sla_due")).isBefore(LocalDate.now());
        switch (bucket) {
            case "td": return true;
            case "withinSLA": return open && !fin && !reopened && !overdue;
            case "beyondSLA": return open && !fin && !reopened && overdue;
            case "fin": return open && fin;
            case "totalSolved": return kind.equals("resolved");
            case "resolved_you": return reopened && kind.equals("resolved") && !s(r, "status_id").equals("12");
            case "assigned_you": return reopened && open;
            case "reopen_completed": return s(r, "status_id").equals("12");
            case "rejected": return kind.equals("rejected");
            default: return false;
        }
    }

    private List<Map<String, Object>> bucket(String empId, String kind, String bucket) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : records)
            if (s(r, "kind").equals(kind) && s(r, "emp_id").equals(empId) && inBucket(r, bucket)) out.add(r);
        return out;
    }

    private Reply dashboard(Map<String, String> p, String kind) {
        String empId = p.getOrDefault("emp_id", "");
        Map<String, Object> e = find(employees, "emp_id", empId);
        Map<String, Object> m = e == null ? obj("emp_name", "", "designation", "", "Mobile", "", "Ulbname", "", "Section", "") : profile(e);
        String[][] keys = {{"total_assigned", "td"}, {"pending_within_sla", "withinSLA"}, {"pending_beyond_sla", "beyondSLA"},
                {"f_Implications", "fin"}, {"total_resolved", "totalSolved"}, {"resolved_you", "resolved_you"},
                {"assigned_you", "assigned_you"}, {"reopen_completed", "reopen_completed"}, {"rejected", "rejected"}};
        for (String[] k : keys) m.put(k[0], String.valueOf(bucket(empId, kind, k[1]).size()));
        return new Reply(200, m);
    }

    private Reply recordList(Map<String, String> p, String kind) {
        String bucket = p.getOrDefault("record_id", "");
        if (kind.equals("service") && bucket.equals("fin")) bucket = "rejected"; // the services "Rejected" tile sends fin
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> r : bucket(p.getOrDefault("emp_id", ""), kind, bucket)) {
            rows.add(obj("Name", s(r, "Name"), "Mobile", s(r, "Mobile"), "Complaint_Type", s(r, "Complaint_Type"),
                    "date_time", s(r, "date_time"), "Complaint_no", s(r, "Complaint_no"), "street", s(r, "street"),
                    "status", kindOf(r).equals("open") ? "0" : "1", "complaintStatus", s(r, "status_id"),
                    "Ward", s(r, "Ward")));
        }
        if (rows.isEmpty()) return new Reply(200, obj("status_code", "201", "message", "No records found"));
        return new Reply(200, obj("status_code", "200", "message", rows.size() + (rows.size() == 1 ? " record" : " records"), "data", rows));
    }

    private String imageUrl(String file) { return file.isEmpty() ? "" : imageBase + "/images/" + file; }

    private Reply comDetails(Map<String, String> p) {
        Map<String, Object> r = find(records, "Complaint_no", p.getOrDefault("Complaint_no", ""));
        if (r == null) return new Reply(200, obj("status_code", "201", "message", "Complaint not found", "data", new ArrayList<>()));
        Map<String, Object> e = find(employees, "emp_id", s(r, "emp_id"));
        Map<String, Object> st = status(s(r, "status_id"));
        Map<String, Object> d = obj("Name", s(r, "Name"), "Mobile", s(r, "Mobile"), "email", s(r, "email"),
                "address", s(r, "address"), "Ward", s(r, "Ward"), "Complaint_no", s(r, "Complaint_no"),
                "date_time", s(r, "date_time"), "Complaint_Type", s(r, "Complaint_Type"), "Subject", s(r, "Subject"),
                "Description", s(r, "Description"), "received_through", s(r, "received_through"),
                "status", st == null ? "" : s(st, "status_desc"), "remarks", s(r, "remarks"),
                "emp_name", e == null ? "" : s(e, "name"), "emp_designation", e == null ? "" : s(e, "designation"),
                "emp_mobile", e == null ? "" : s(e, "mobile"), "lat", s(r, "lat"), "lng", s(r, "lng"),
                "Photo", imageUrl(s(r, "photo")), "Photo_one", imageUrl(s(r, "photo_one")));
        List<Object> data = new ArrayList<>();
        data.add(d);
        return new Reply(200, obj("status_code", "200", "message", "ok", "data", data));
    }

    private Reply statusChoices() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> st : statuses)
            if (b(st, "choice")) out.add(obj("status_id", s(st, "status_id"), "status_desc", s(st, "status_desc")));
        return new Reply(200, out);
    }

    private Reply depts() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : departments) out.add(obj("dept_id", s(d, "dept_id"), "dept_desc", s(d, "dept_desc")));
        return new Reply(200, out);
    }

    private Reply desgs(Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : designations)
            if (s(d, "dept_id").equals(p.getOrDefault("dept_id", "")))
                out.add(obj("desg_id", s(d, "desg_id"), "desg_desc", s(d, "desg_desc")));
        return new Reply(200, out);
    }

    private Reply empList(Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : employees)
            if (s(e, "desg_id").equals(p.getOrDefault("desg_id", "")))
                out.add(obj("emp_id", s(e, "emp_id"), "emp_name", s(e, "name")));
        return new Reply(200, out);
    }

    /** update.php, and the status half of updatewithimage.php (photo = stored image name or null). */
    private Reply update(Map<String, String> p, String photo) {
        String no = p.getOrDefault("Complaint_no", ""), sid = p.getOrDefault("update_status", "");
        Map<String, Object> r = find(records, "Complaint_no", no);
        if (r == null) return new Reply(200, obj("status_code", "404", "message", "Complaint " + no + " not found"));
        Map<String, Object> st = status(sid);
        if (st == null) return new Reply(200, obj("status_code", "400", "message", "Unknown status " + sid));
        String note = "";
        if (sid.equals("5")) {
            String to = p.getOrDefault("employee_id", "");
            Map<String, Object> target = find(employees, "emp_id", to);
            if (target == null) return new Reply(200, obj("status_code", "400", "message", "Unknown employee_id " + to));
            note = " reassigned " + s(r, "emp_id") + "->" + to;
            r.put("emp_id", to);
        }
        r.put("status_id", sid);
        if (p.containsKey("remarks")) r.put("remarks", p.get("remarks"));
        r.put("updated_by", p.getOrDefault("emp_id", ""));
        r.put("update_date", p.getOrDefault("update_date", ""));
        r.put("update_lat", p.getOrDefault("lat", ""));
        r.put("update_lng", p.getOrDefault("lng", ""));
        if (photo != null) r.put("photo_one", photo);
        log((photo == null ? "update " : "updatewithimage ") + s(r, "kind") + " " + no + " status=" + sid + " ("
                + s(st, "status_desc") + ")" + note + " by emp " + p.getOrDefault("emp_id", "") + " date="
                + p.getOrDefault("update_date", "") + " lat=" + p.getOrDefault("lat", "") + " lng="
                + p.getOrDefault("lng", "") + " remarks=" + p.getOrDefault("remarks", "") + (photo == null ? "" : " photo=" + photo));
        return new Reply(200, obj("status_code", "200", "status_desc", s(st, "status_desc"),
                "message", "Complaint " + no + " updated to " + s(st, "status_desc")));
    }

    private Reply updateWithImage(Map<String, String> p, List<Part> parts) {
        for (String k : new String[]{"emp_id", "Complaint_no", "update_status"})
            if (p.getOrDefault(k, "").isBlank()) return new Reply(200, obj("status_code", "400", "message", k + " is required"));
        String b64 = p.getOrDefault("status_pic", "");
        if (b64.isBlank())
            for (Part part : parts) if (part.name.equals("status_pic") && part.data.length > 0) b64 = part.text();
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(b64.trim());
        } catch (IllegalArgumentException ex) {
            img = new byte[0];
        }
        if (img.length == 0) return new Reply(200, obj("status_code", "400", "message", "status_pic is not a Base64 image"));
        if (find(records, "Complaint_no", p.get("Complaint_no")) == null)
            return new Reply(200, obj("status_code", "404", "message", "Complaint " + p.get("Complaint_no") + " not found"));
        boolean png = img.length > 3 && img[0] == (byte) 0x89 && img[1] == 'P';
        String name = "upd_" + p.get("Complaint_no") + "_" + (++uploadSeq) + (png ? ".png" : ".jpg");
        Reply reply = update(p, name);
        if ("200".equals(((Map<?, ?>) reply.body).get("status_code")))
            images.put(name, new Image(img, png ? "image/png" : "image/jpeg"));
        return reply;
    }

    // ---------------------------------------------------------------- geotagging (Kotlin screens)

    private Reply getWards(Map<String, String> p) {
        String ulb = p.getOrDefault("ulbid", "");
        if (ulb.isBlank()) return new Reply(400, obj("message", "ulbid is required"));
        Object l = wards.get(ulb);
        if (l == null) return new Reply(404, obj("message", "No wards for ulbid " + ulb));
        List<Object> out = new ArrayList<>();
        out.add(obj("ward_id", "0", "ward_desc", "Select Ward"));
        out.addAll((List<?>) l);
        return new Reply(200, out);
    }

    private Reply geoOptions() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : options)
            out.add(obj("id", s(o, "id"), "description", s(o, "description"), "icon", imageUrl(s(o, "icon")), "color", s(o, "color")));
        return new Reply(200, obj("status_code", 200, "message", out.size() + " options", "data", out));
    }

    private Reply tanks(Map<String, String> p) {
        String id = p.getOrDefault("Id", "");
        if (id.isBlank()) return new Reply(400, obj("message", "Id is required", "status_code", 400));
        Object l = tankTypes.get(id);
        if (l == null) return new Reply(404, obj("message", "No tank types for Id " + id, "status_code", 404));
        return new Reply(200, obj("status_code", 200, "message", ((List<?>) l).size() + " types", "data", l));
    }

    private Reply dropDowns() {
        return new Reply(200, obj("status_code", 200, "message", "ok", "conditions", dropdowns.get("conditions"),
                "if_yes", dropdowns.get("if_yes"), "if_no", dropdowns.get("if_no")));
    }

    private Reply insertForm(Map<String, String> p, List<Part> parts, String what, List<Map<String, Object>> table) {
        for (String k : new String[]{"EmpId", "Typeid"})
            if (p.getOrDefault(k, "").isBlank()) return new Reply(400, obj("message", k + " is required", "status_code", 400));
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("id", String.valueOf(table.size() + 1));
        rec.putAll(p);
        String imageName = "";
        for (Part part : parts) {
            if (!part.name.equals("image") || part.filename == null || part.data.length == 0) continue;
            boolean png = part.data.length > 3 && part.data[0] == (byte) 0x89 && part.data[1] == 'P';
            imageName = "geo_" + (what.startsWith("septic") ? "st_" : "iec_") + rec.get("id") + (png ? ".png" : ".jpg");
            images.put(imageName, new Image(part.data, png ? "image/png" : "image/jpeg"));
        }
        rec.put("image", imageName);
        rec.put("received", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        table.add(rec);
        log(what + " #" + rec.get("id") + " " + Json.write(rec));
        String title = Character.toUpperCase(what.charAt(0)) + what.substring(1);
        // The message echoes the stored values (all but empty ones and the time stamps), so a client can show them.
        StringBuilder stored = new StringBuilder();
        for (Map.Entry<String, Object> e : rec.entrySet())
            if (!e.getKey().equals("id") && !e.getKey().equals("DateTime") && !e.getKey().equals("received") && !String.valueOf(e.getValue()).isEmpty())
                stored.append(stored.length() == 0 ? "" : ", ").append(e.getKey()).append('=').append(e.getValue());
        return new Reply(200, obj("message", title + " record " + rec.get("id") + " saved successfully (" + stored + ")", "status_code", 200));
    }
}
