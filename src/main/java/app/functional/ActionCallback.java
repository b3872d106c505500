/*
 * Five-argument callback returning Object; its last argument must be Serializable.
 */
package app.functional;

import B7.Function;
import java.io.Serializable;

public interface ActionCallback extends Function {
    Object invoke(Object replyLink, Object body, Object title, Object category, Serializable attachments);
}
