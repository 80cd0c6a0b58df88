/*
 * Gson target for a nested reply: ret at the top, then content with a status, then data holding a
 * payment number and a notify URL.
 */
package com.velvonex.huawei.bean;

/**
 * 服务端 /getPayExtra 的应答
 */
public class ExtraBean {
    /**
     * ret has no getter, so only content can be read from outside.
     */
    private int ret;
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private int status;
        private Data data;

        public int getStatus() {
            return status;
        }

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private String paymentNo;
        private String notifyUrl;

        public String getPaymentNo() {
            return paymentNo;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }
    }
}
