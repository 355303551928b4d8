/*
 * Stand-in for the app's native signing library "core" (libcore.so), which is not in the tree.
 * App (com.cytavio.kinoriumapp.App) loads it with System.loadLibrary("core") and calls:
 *   initSign()          instance, prepares the signing key
 *   sign(String)        instance, the "key" query parameter of every REST request (App.createNewCookieWrapper)
 *   signWs(String)      instance, the "secret" of the WebSocket auth frame (App.createSecret)
 *   cpuCount()          App.Companion (no @JvmStatic), the number of online processors
 * Signature: lowercase hex HMAC-SHA256(SECRET, message), where message is the string as given for
 * sign() and "ws:" + the string for signWs(). SHA-256 and HMAC are written here (FIPS 180-4,
 * RFC 2104), no other library. The stand-in server (stubs/server, StubSign.kt) checks the same
 * signature with the same secret. Plain C, no architecture-specific code; built by
 * tools/build-native-core.sh into target/native-host/libcore.so.
 */
#include <jni.h>
#include <stdint.h>
#include <string.h>
#include <stdlib.h>
#include <unistd.h>

static const char SECRET[] = "stub-core-signing-secret/v1";

typedef struct { uint32_t h[8]; uint64_t len; uint8_t buf[64]; size_t n; } sha256_ctx;

static const uint32_t K[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2
};

#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void sha256_block(sha256_ctx *c, const uint8_t *p) {
    uint32_t w[64], a, b, d, e, f, g, h, cc, t1, t2;
    int i;
    for (i = 0; i < 16; i++)
        w[i] = (uint32_t)p[4 * i] << 24 | (uint32_t)p[4 * i + 1] << 16 | (uint32_t)p[4 * i + 2] << 8 | p[4 * i + 3];
    for (i = 16; i < 64; i++) {
        uint32_t s0 = ROR(w[i - 15], 7) ^ ROR(w[i - 15], 18) ^ (w[i - 15] >> 3);
        uint32_t s1 = ROR(w[i - 2], 17) ^ ROR(w[i - 2], 19) ^ (w[i - 2] >> 10);
        w[i] = w[i - 16] + s0 + w[i - 7] + s1;
    }
    a = c->h[0]; b = c->h[1]; cc = c->h[2]; d = c->h[3]; e = c->h[4]; f = c->h[5]; g = c->h[6]; h = c->h[7];
    for (i = 0; i < 64; i++) {
        t1 = h + (ROR(e, 6) ^ ROR(e, 11) ^ ROR(e, 25)) + ((e & f) ^ (~e & g)) + K[i] + w[i];
        t2 = (ROR(a, 2) ^ ROR(a, 13) ^ ROR(a, 22)) + ((a & b) ^ (a & cc) ^ (b & cc));
        h = g; g = f; f = e; e = d + t1; d = cc; cc = b; b = a; a = t1 + t2;
    }
    c->h[0] += a; c->h[1] += b; c->h[2] += cc; c->h[3] += d; c->h[4] += e; c->h[5] += f; c->h[6] += g; c->h[7] += h;
}

static void sha256_init(sha256_ctx *c) {
    static const uint32_t iv[8] = { 0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a,
                                    0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19 };
    memcpy(c->h, iv, sizeof iv);
    c->len = 0;
    c->n = 0;
}

static void sha256_update(sha256_ctx *c, const uint8_t *p, size_t len) {
    c->len += len;
    while (len > 0) {
        size_t k = 64 - c->n < len ? 64 - c->n : len;
        memcpy(c->buf + c->n, p, k);
        c->n += k; p += k; len -= k;
        if (c->n == 64) { sha256_block(c, c->buf); c->n = 0; }
    }
}

static void sha256_final(sha256_ctx *c, uint8_t out[32]) {
    uint64_t bits = c->len * 8;
    uint8_t pad = 0x80, zero = 0, lenb[8];
    int i;
    sha256_update(c, &pad, 1);
    while (c->n != 56) sha256_update(c, &zero, 1);
    for (i = 0; i < 8; i++) lenb[i] = (uint8_t)(bits >> (56 - 8 * i));
    sha256_update(c, lenb, 8);
    for (i = 0; i < 8; i++) {
        out[4 * i] = (uint8_t)(c->h[i] >> 24); out[4 * i + 1] = (uint8_t)(c->h[i] >> 16);
        out[4 * i + 2] = (uint8_t)(c->h[i] >> 8); out[4 * i + 3] = (uint8_t)c->h[i];
    }
}

/* The keyed inner and outer states, computed once by initSign (or on first use). */
static sha256_ctx inner_state, outer_state;
static volatile int key_ready = 0;

static void prepare_key(void) {
    uint8_t ipad[64], opad[64];
    size_t klen = strlen(SECRET), i;
    /* SECRET is shorter than the block, so it is used as is (RFC 2104: zero padded). */
    for (i = 0; i < 64; i++) {
        uint8_t k = i < klen ? (uint8_t)SECRET[i] : 0;
        ipad[i] = k ^ 0x36;
        opad[i] = k ^ 0x5c;
    }
    sha256_init(&inner_state); sha256_update(&inner_state, ipad, 64);
    sha256_init(&outer_state); sha256_update(&outer_state, opad, 64);
    key_ready = 1;
}

static void hmac_hex(const char *prefix, const char *msg, size_t len, char out[65]) {
    static const char hex[] = "0123456789abcdef";
    sha256_ctx c;
    uint8_t d[32];
    int i;
    if (!key_ready) prepare_key();
    c = inner_state;
    sha256_update(&c, (const uint8_t *)prefix, strlen(prefix));
    sha256_update(&c, (const uint8_t *)msg, len);
    sha256_final(&c, d);
    c = outer_state;
    sha256_update(&c, d, 32);
    sha256_final(&c, d);
    for (i = 0; i < 32; i++) { out[2 * i] = hex[d[i] >> 4]; out[2 * i + 1] = hex[d[i] & 15]; }
    out[64] = 0;
}

/* Signs the string's modified-UTF-8 bytes, which equal UTF-8 for all text without NUL or
 * supplementary characters (the query is percent-encoded ASCII, the user id digits). */
static jstring sign_with(JNIEnv *env, const char *prefix, jstring s) {
    char out[65];
    if (s == NULL) {
        hmac_hex(prefix, "", 0, out);
    } else {
        const char *utf = (*env)->GetStringUTFChars(env, s, NULL);
        if (utf == NULL) return NULL;
        hmac_hex(prefix, utf, strlen(utf), out);
        (*env)->ReleaseStringUTFChars(env, s, utf);
    }
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT void JNICALL Java_com_cytavio_kinoriumapp_App_initSign(JNIEnv *env, jobject self) {
    (void)env; (void)self;
    prepare_key();
}

JNIEXPORT jstring JNICALL Java_com_cytavio_kinoriumapp_App_sign(JNIEnv *env, jobject self, jstring query) {
    (void)self;
    return sign_with(env, "", query);
}

JNIEXPORT jstring JNICALL Java_com_cytavio_kinoriumapp_App_signWs(JNIEnv *env, jobject self, jstring query) {
    (void)self;
    return sign_with(env, "ws:", query);
}

static jint cpu_count(void) {
    long n = sysconf(_SC_NPROCESSORS_ONLN);
    return n > 0 ? (jint)n : 1;
}

/* cpuCount is declared in App's companion object without @JvmStatic: an instance method of
 * App$Companion. The App-level symbol serves a static declaration. */
JNIEXPORT jint JNICALL Java_com_cytavio_kinoriumapp_App_00024Companion_cpuCount(JNIEnv *env, jobject self) {
    (void)env; (void)self;
    return cpu_count();
}

JNIEXPORT jint JNICALL Java_com_cytavio_kinoriumapp_App_cpuCount(JNIEnv *env, jclass cls) {
    (void)env; (void)cls;
    return cpu_count();
}
