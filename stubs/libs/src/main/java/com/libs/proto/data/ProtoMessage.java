// Another name of the protobuf runtime's message base (see com.libs.b.a.f).
package com.libs.proto.data;

public abstract class ProtoMessage extends com.libs.proto.message.DaoSession {
}
