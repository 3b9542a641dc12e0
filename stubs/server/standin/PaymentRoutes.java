// Part of the backend stand-in (see StandInServer): the endpoints of issue 6, payments. Payments
// live in the "payments" list: mode 1 NEFT, 2 cheque, 3 cash; status -1 deleted, 0 cancelled,
// 1 complete, 2 pending, 3 rejected. A cash payment is listed only once its code is verified; a
// cheque the bank returned carries "returned" and "return_note".
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

final class PaymentRoutes {
    static final int PAGE_SIZE = 5;
    private static final Random RANDOM = new Random();

    private PaymentRoutes() {
    }

    static void register(StandInServer server) {
        server.authed("POST", "getOutstandingPayment", request -> {
            ObjectNode dealer = server.find("dealers", "id", request.get("dealer_id"));
            if (dealer == null) {
                return Reply.fail("No such dealer.");
            }
            ObjectNode due = StandInServer.JSON.createObjectNode();
            due.set("amount", dealer.path("due_amount"));
            return Reply.ok("Outstanding due", due);
        });

        server.authed("POST", "makePayment", request -> makePayment(server, request));

        server.authed("POST", "verifyCashPayment", request -> {
            ObjectNode payment = server.find("payments", "id", request.get("payment_id"));
            if (payment == null || payment.path("mode").asInt() != 3 || payment.path("verified").asBoolean()
                    || !payment.path("dealer_id").asText().equals(request.get("dealer_id"))) {
                return Reply.fail("No cash payment waits for this code.");
            }
            if (!payment.path("verification_code").asText().equals(request.get("verification_code").trim())) {
                return Reply.fail("The verification code is wrong.");
            }
            payment.put("verified", true);
            return Reply.ok("The cash payment is verified.", null);
        });

        server.authed("GET", "getPayments", request -> {
            int company = request.getInt("company_type", 0);
            String dealerId = request.get("dealer_id");
            String date = request.get("date");
            String search = request.get("search_text").toLowerCase(Locale.ROOT);
            List<JsonNode> all = new ArrayList<>();
            server.list("payments").forEach(all::add);
            all.sort((a, b) -> b.path("id").asInt() - a.path("id").asInt());
            ArrayNode found = StandInServer.JSON.createArrayNode();
            for (JsonNode item : all) {
                ObjectNode payment = shown(server, (ObjectNode) item);
                if ((payment.path("mode").asInt() == 3 && !payment.path("verified").asBoolean())
                        || (company > 0 && payment.path("company_type").asInt() != company)
                        || (!dealerId.isEmpty() && !payment.path("dealer_id").asText().equals(dealerId))
                        || (!date.isEmpty() && !payment.path("date").asText().equals(date))
                        || (!search.isEmpty() && !(payment.path("dealer_name").asText() + " " + payment.path("note").asText()
                                + " " + payment.path("slip_number").asText()).toLowerCase(Locale.ROOT).contains(search))) {
                    continue;
                }
                found.add(payment);
            }
            return Reply.ok("Payments", StandInServer.page(found, request.getInt("page", 1), PAGE_SIZE));
        });

        server.authed("GET", "printPaymentReceipt/{id}", request -> {
            ObjectNode payment = server.find("payments", "id", request.get("id"));
            if (payment == null) {
                return Reply.fail("No such payment.");
            }
            if (payment.path("payment_receipt").asText().isEmpty()) {
                return Reply.ok("The receipt is not ready yet.", "");
            }
            if (Boolean.parseBoolean(request.get("isDownload"))) {
                ObjectNode shown = shown(server, payment);
                List<String> lines = new ArrayList<>();
                lines.add("Receipt no.: " + shown.path("slip_number").asText());
                lines.add("Date: " + shown.path("date").asText());
                lines.add("Dealer: " + shown.path("dealer_name").asText());
                lines.add("Received by: " + shown.path("so_name").asText());
                lines.add("Mode: " + new String[]{"", "NEFT", "Cheque", "Cash"}[shown.path("mode").asInt()]);
                lines.add(String.format(Locale.ROOT, "Amount: Rs. %.2f", shown.path("amount").asDouble()));
                lines.add("Note: " + shown.path("note").asText());
                return Reply.file(payment.path("payment_receipt").asText(), Pdf.write("Payment receipt", lines));
            }
            return Reply.ok("Receipt", "http://" + request.host + "/api/printPaymentReceipt/" + payment.path("id").asInt()
                    + "?token=" + request.get("token") + "&isDownload=true");
        });

        server.authed("GET", "getReturnCheques", request -> {
            ArrayNode cheques = StandInServer.JSON.createArrayNode();
            for (JsonNode payment : server.list("payments")) {
                if (payment.path("returned").asBoolean() && payment.path("dealer_id").asText().equals(request.get("dealer_id"))) {
                    ObjectNode cheque = cheques.addObject();
                    cheque.put("cheque_number", payment.path("cheque_number").asText());
                    cheque.put("cheque_date", payment.path("date").asText());
                    cheque.put("amount", payment.path("amount").asText());
                    cheque.put("note", payment.path("return_note").asText());
                }
            }
            return Reply.ok("Returned cheques", cheques);
        });
    }

    /** Records a payment as pending; a cash payment also gets a code, sent to the dealer. */
    private static Reply makePayment(StandInServer server, Request request) {
        ObjectNode dealer = server.find("dealers", "id", request.get("dealer_id"));
        if (dealer == null) {
            return Reply.fail("Please select a dealer.");
        }
        int mode = request.getInt("mode", 0);
        int company = request.getInt("company_type", 0);
        if (mode < 1 || mode > 3 || company < 1 || company > 2) {
            return Reply.fail("Please choose the company and the payment mode.");
        }
        double amount;
        try {
            amount = Double.parseDouble(request.get("amount").trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return Reply.fail("Please enter a valid amount.");
        }
        if (mode == 2 && (request.get("bank_name").isEmpty() || request.get("cheque_number").isEmpty())) {
            return Reply.fail("Please enter the bank name and the cheque number.");
        }
        ObjectNode payment;
        synchronized (server) {
            int id = server.nextId("payments");
            payment = server.list("payments").addObject();
            payment.put("id", id);
        }
        payment.put("dealer_id", dealer.path("id").asInt());
        payment.put("so_name", (request.user.path("firstname").asText() + " " + request.user.path("lastname").asText()).trim());
        payment.put("company_type", company);
        payment.put("mode", mode);
        payment.put("amount", amount);
        payment.put("date", LocalDate.now().toString());
        payment.put("note", request.get("note"));
        if (mode == 1) {
            payment.put("bank_transaction_id", request.get("bank_transaction_id"));
        } else if (mode == 2) {
            payment.put("bank_name", request.get("bank_name"));
            payment.put("cheque_number", request.get("cheque_number"));
        }
        payment.put("status", 2);
        payment.put("slip_number", "");
        payment.put("payment_receipt", "");
        if (mode == 3) {
            // In this stub the code below is only printed to standard output, where the backend's
            // SMS gateway would send it to the dealer's phone.
            String code = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
            payment.put("verification_code", code);
            payment.put("verified", false);
            // The SMS gateway's part: the dealer gets the code that confirms the cash handed over.
            System.out.println("SMS to " + dealer.path("name").asText() + ": code " + code
                    + " confirms your cash payment " + payment.path("id").asInt());
            return Reply.ok("A verification code has been sent to the dealer. Enter it to confirm the cash payment.", null)
                    .with("payment_id", payment.path("id").asInt());
        }
        return Reply.ok("The payment is recorded and waits for approval.", null)
                .with("payment_id", payment.path("id").asInt());
    }

    /** The payment as the app reads it: with its dealer's name, without the verification code. */
    private static ObjectNode shown(StandInServer server, ObjectNode payment) {
        ObjectNode shown = payment.deepCopy();
        shown.remove("verification_code");
        ObjectNode dealer = server.find("dealers", "id", payment.path("dealer_id").asText());
        shown.put("dealer_name", dealer == null ? "" : dealer.path("name").asText());
        return shown;
    }
}
