package unnamed;

import org.json.JSONObject;

/**
 * The "response" object of a sent private message's answer (msg/send). The profile's message layer
 * only checks that one came; nothing of it is read.
 */
public final class MessageListResponse {

    public MessageListResponse(final JSONObject response) {
    }
}
