// Another name of the protobuf runtime's message base (see com.libs.b.a.f).
package com.libs.proto.message;

public abstract class DaoSession extends ProtoMessage {
}
