// Stand-in for the AGC core's AGConnectInstance: the app's AGC instance with its context and core services.
// Its CredentialsProvider gets a client token for the config's client_id from the gateway (host agcgw) and keeps
// it until it expires.
package com.huawei.agconnect;

import android.content.Context;

import com.huawei.agconnect.common.api.Backend;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.core.service.auth.CredentialsProvider;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Url;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AGConnectInstance {
    private static AGConnectInstance instance;

    private final Context context;
    private final CredentialsProvider credentialsProvider;

    private AGConnectInstance(Context context) {
        this.context = context;
        this.credentialsProvider = new ClientCredentials(
                AGConnectServicesConfig.fromContext(context).getString("/client/client_id"));
    }

    /** Makes the instance for this context; services built on an earlier instance stay with that one. */
    public static synchronized void initialize(Context context) {
        instance = new AGConnectInstance(context);
    }

    public static synchronized AGConnectInstance getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** The core service of the given type, or null for a type the core does not offer. */
    public <T> T getService(Class<T> type) {
        if (type == CredentialsProvider.class) {
            return type.cast(credentialsProvider);
        }
        return null;
    }

    private static final class ClientCredentials implements CredentialsProvider {
        private final Executor executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "AGC-Client-Token");
            thread.setDaemon(true);
            return thread;
        });
        private final String clientId;
        private Task<Token> current;

        ClientCredentials(String clientId) {
            this.clientId = clientId;
        }

        @Override
        public synchronized Task<Token> getTokens() {
            // A fetch under way, or a token not yet expired, is shared; a failed or expired one is fetched anew.
            if (current != null && (!current.isComplete() || current.isSuccessful()
                    && System.currentTimeMillis() < current.getResult().getExpiration())) {
                return current;
            }
            final TaskCompletionSource<Token> source = new TaskCompletionSource<>();
            current = source.getTask();
            executor.execute(() -> {
                ClientTokenRequest request = new ClientTokenRequest();
                request.clientId = clientId;
                Task<ClientTokenResponse> answer = Backend.call(request, 1, ClientTokenResponse.class);
                ClientTokenResponse response = answer.getResult();
                if (answer.getException() != null) {
                    source.setException(answer.getException());
                } else if (response.code != 0) {
                    source.setException(new IllegalStateException(response.code + " " + response.message));
                } else {
                    long now = System.currentTimeMillis();
                    source.setResult(new ClientToken(response.accessToken, now, now + response.expiresIn * 1000));
                }
            });
            return current;
        }
    }

    private static final class ClientTokenRequest {
        @Url
        private static final String url = "http://agcgw/agc/apigw/oauth2/v1/token";

        @Field
        private String clientId;
    }

    private static final class ClientTokenResponse {
        private int code;
        private String message;
        private String accessToken;
        private long expiresIn;
    }

    private static final class ClientToken implements Token {
        private final String token;
        private final long issuedAt;
        private final long expiration;

        ClientToken(String token, long issuedAt, long expiration) {
            this.token = token;
            this.issuedAt = issuedAt;
            this.expiration = expiration;
        }

        @Override
        public long getExpiration() {
            return expiration;
        }

        @Override
        public long getIssuedAt() {
            return issuedAt;
        }

        @Override
        public long getNotBefore() {
            return issuedAt;
        }

        @Override
        public String getTokenString() {
            return token;
        }
    }
}
