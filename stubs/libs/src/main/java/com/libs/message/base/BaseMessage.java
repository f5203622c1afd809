// Another name of the protobuf runtime's message base (see com.libs.b.a.f).
package com.libs.message.base;

public abstract class BaseMessage extends com.libs.b.a.f {
}
