package com.home.myapplication.server;

import com.google.gson.JsonObject;
import com.home.myapplication.testing.AppTestRunner;

import java.lang.reflect.Field;

/**
 * Test code only: a paid recharge, with its coins, for an account of the stub server the tests run.
 * The server itself never takes a payment (recharge is billing), so coins exist only where a test adds them.
 */
public final class Credit {

    private Credit() {
    }

    /** Records a recharge of yuan that succeeded for the user of this token and adds its coins to his balance. */
    public static void paidRecharge(String token, int yuan, int coins) throws ReflectiveOperationException {
        Field field = ReaderServer.class.getDeclaredField("store");
        field.setAccessible(true);
        ReaderStore store = (ReaderStore) field.get(AppTestRunner.SERVER);
        synchronized (store) {
            ReaderStore.User u = store.userByToken(token);
            JsonObject r = new JsonObject();
            r.addProperty("method_name", "微信");
            r.addProperty("recharge_at", "2024-05-01 10:00");
            r.addProperty("amount", yuan);
            r.addProperty("coins", coins);
            r.addProperty("status", 1);
            r.addProperty("status_name", "成功");
            u.recharges.add(0, r);
            u.coins += coins;
        }
    }
}
