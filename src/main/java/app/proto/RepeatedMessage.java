/*
 * Protobuf-lite message with one repeated item field, field 1, plus any unrecognised bytes kept in
 * unknownFields. PARSER calls the stream constructor, which fills a lazily created list and then
 * freezes it. On malformed input it throws with the partly built message attached. The Builder
 * collects items by merging messages, and bit 1 of bitField0 records whether its list is a private
 * ArrayList or one shared with a message. getSerializedSize and isInitialized cache their results
 * in the memoized fields, where -1 means not yet computed.
 */
package app.proto;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

import protobuf.AbstractMessageLite;
import protobuf.AbstractParser;
import protobuf.ByteString;
import protobuf.CodedInputStream;
import protobuf.ExtensionRegistryLite;
import protobuf.GeneratedMessageLite;
import protobuf.MessageLite;
import protobuf.MessageLiteOrBuilder;

public final class RepeatedMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Shared empty message; mergeFrom returns at once when given it.
     */
    public static final RepeatedMessage DEFAULT_INSTANCE;
    public static final AbstractParser PARSER;
    public List<InstagramPhoto> items;
    /**
     * Cache for isInitialized: -1 not computed, 1 true, 0 false.
     */
    public byte memoizedIsInitialized;
    public int memoizedSize;
    /**
     * Bytes of fields the parser did not recognise; writeTo emits them after the items.
     */
    public final ByteString unknownFields;


    /**
     * Collects items from merged messages; its list may be shared with a message until an append
     * forces a private copy.
     */
    @SuppressWarnings("unchecked")
    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        /**
         * Bit 1 set means items is a mutable ArrayList owned by this builder; clear means it may
         * be shared and must be copied before adding.
         */
        public int bitField0;
        public List<InstagramPhoto> items;

        public Builder() {
            List<InstagramPhoto> emptyList;
            emptyList = Collections.EMPTY_LIST;
            items = emptyList;
        }

        public RepeatedMessage buildPartial() {
            RepeatedMessage resultMessage = new RepeatedMessage(this);
            // Freezing the owned list and clearing the bit hands it to the message, so a later
            // merge copies it instead of mutating the built message's list.
            if ((bitField0 & 1) == 1) {
                items = DesugarCollections.unmodifiableList(items);
                bitField0 = bitField0 & ~1;
            }
            // The RepeatedMessage(Builder) constructor leaves items unset, so it is assigned here.
            resultMessage.items = items;
            return resultMessage;
        }

        @Override
        public MessageLite build() {
            RepeatedMessage result = buildPartial();
            // There are no required fields to check, so build only fails if the cached flag is 0.
            if (result.isInitialized()) {
                return result;
            }
            throw new UninitializedMessageException();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // buildPartial also freezes this builder's list, so both builders copy before their
            // next append.
            Builder builder = new Builder();
            RepeatedMessage buildPartial = buildPartial();
            builder.mergeFrom(buildPartial);
            return builder;
        }

        /**
         * h_5 and m both parse into this builder through parsePartialFrom and return it.
         */
        @Override
        public AbstractMessageLite.Builder h_5(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            parsePartialFrom(input, registry);
            return this;
        }

        @Override
        public MessageLite.Builder m(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            parsePartialFrom(input, registry);
            return this;
        }

        @Override
        public GeneratedMessageLite.Builder k_4() {
            Builder builder = new Builder();
            RepeatedMessage buildPartial = buildPartial();
            builder.mergeFrom(buildPartial);
            return builder;
        }

        @Override
        public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
            mergeFrom((RepeatedMessage) message);
            return this;
        }

        public void mergeFrom(RepeatedMessage message) {
            if (message == RepeatedMessage.DEFAULT_INSTANCE) {
                return;
            }
            if (!message.items.isEmpty()) {
                // An empty builder adopts the message's list without copying and clears bit 1, so
                // a later append copies first.
                if (items.isEmpty()) {
                    items = message.items;
                    bitField0 = bitField0 & ~1;
                } else {
                    // Example: 2 shared items merged with 3 copies the 2 into a new ArrayList,
                    // sets bit 1, then appends to reach 5.
                    if ((bitField0 & 1) != 1) {
                        items = new ArrayList<>(items);
                        bitField0 |= 1;
                    }
                    items.addAll(message.items);
                }
            }
            // Unknown-field bytes accumulate in merge order.
            unknownFields = unknownFields.concat(message.unknownFields);
        }

        public void parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            RepeatedMessage messageTo = null;
            try {
                try {
                    RepeatedMessage repeatedMessage = (RepeatedMessage) RepeatedMessage.PARSER.a(input, registry);
                    messageTo = repeatedMessage;
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was parsed before the failure so it can still be merged
                    messageTo = (RepeatedMessage) e.unfinishedMessage;
                    throw e;
                }
            } finally {
                // messageTo stays null if parsing fails with some other exception or no partial
                // message is attached, and then nothing is merged.
                if (messageTo != null) {
                    mergeFrom(messageTo);
                }
            }
        }
    }

    static {
        PARSER = new Parser();
        RepeatedMessage defaultInstance = new RepeatedMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // The no-arg constructor leaves items null, so the default instance gets the immutable
        // empty list here.
        defaultInstance.items = Collections.EMPTY_LIST;
    }

    static final class Parser extends AbstractParser {

        @Override
        public Object a(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new RepeatedMessage(input, registry);
        }
    }

    /**
     * Leaves items null; the static initializer assigns it for the default instance.
     */
    public RepeatedMessage() {
        memoizedIsInitialized = -1;
        memoizedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    public RepeatedMessage(Builder builder) {
        super(0);
        memoizedIsInitialized = -1;
        memoizedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    @SuppressWarnings("unchecked")
    public RepeatedMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        // Bit 1 records that items was replaced by a mutable ArrayList that must be frozen at the
        // end.
        byte mutableBits = 0;
        memoizedIsInitialized = -1;
        memoizedSize = -1;
        items = Collections.EMPTY_LIST;
        ByteString.Output unknownFieldsBytes = new ByteString.Output();
        CodedOutputStream unknownFieldsOutput = CodedOutputStream.newInstance(unknownFieldsBytes, 1);
        try {
            while (true) {
                try {
                    // Tag 0 marks end of input. Tag 10 is field 1 with wire type 2, (1 << 3) | 2,
                    // a length-delimited item message.
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            if ((mutableBits & 1) != 1) {
                                // The list is created lazily, so a message with no items keeps the
                                // shared empty list.
                                items = new ArrayList<>();
                                mutableBits |= 1;
                            }
                            items.add((InstagramPhoto) input.readMessage(InstagramPhoto.PARSER, registry));
                        } else if (!input.skipField(tag, unknownFieldsOutput)) {
                            break;
                        }
                    } else {
                        break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this lets parsePartialFrom merge whatever items were read before
                    // the failure.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    // Other I/O errors are rewrapped, so callers only see
                    // InvalidProtocolBufferException carrying the partial message.
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                    invalidProtocolBufferException.unfinishedMessage = this;
                    throw invalidProtocolBufferException;
                }
            }
        } finally {
            // Runs on success and on failure, so even a partial message exposes an unmodifiable
            // list.
            if ((mutableBits & 1) == 1) {
                items = DesugarCollections.unmodifiableList(items);
            }
            try {
                unknownFieldsOutput.i();
            } catch (IOException e3) {
            } finally {
                // Assigned in the inner finally, so unknownFields holds the bytes collected so far
                // even if the preceding call throws.
                this.unknownFields = unknownFieldsBytes.toByteString();
            }
        }
    }

    @Override
    public int getSerializedSize() {
        // Computed once and reused while memoizedSize is not -1. The total is the sum of
        // CodedOutputStream.d for field 1 over each item, plus unknownFields.size().
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int sizeComputeMessageSize = 0;
        for (int i = 0; i < this.items.size(); i++) {
            sizeComputeMessageSize += CodedOutputStream.d(1, this.items.get(i));
        }
        int serializedSize = sizeComputeMessageSize + this.unknownFields.size();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Returns an empty builder, unlike toBuilder, which starts from this message's contents.
     */
    @Override
    public MessageLite.Builder newBuilderForType() {
        Builder builder = new Builder();
        return builder;
    }

    @Override
    public boolean isInitialized() {
        // With no required fields, the first call caches 1 and returns true; a cached 0 would
        // return false.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public MessageLite.Builder toBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called only to fill memoizedSize before writing.
        getSerializedSize();
        // Each item goes to output.o with field number 1 in list order, then unknownFields goes to
        // output.r.
        for (int i = 0; i < this.items.size(); i++) {
            output.o(1, this.items.get(i));
        }
        output.r(this.unknownFields);
    }

    /**
     * Same as toBuilder but typed as Builder; the new builder shares this message's list until its
     * first append.
     */
    public Builder toBuilderCopy() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }
}
