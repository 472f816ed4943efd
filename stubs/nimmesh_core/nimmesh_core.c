/*
 * Stand-in for the native core nimmesh_core, the app's mesh, payment and swap engine, which is not
 * in the repository. It exports every function that the Java binding (UniffiLib and
 * IntegrityCheckingUniffiLib) binds, in the same ABI, and keeps a small model in memory: nodes that
 * frame chats, payments, beacons and swap intents through the app's radio, a ledger of the
 * transfers each node has seen, and keys, signatures and hashes over OpenSSL (Ed25519, SHA-256).
 * Values cross as the binding's converters read and write them: big-endian, enum and variant tags
 * from 1, strings and byte arrays as an i32 length and the bytes, optionals behind a presence byte.
 */
#define _GNU_SOURCE
#include <errno.h>
#include <openssl/evp.h>
#include <openssl/rand.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

typedef struct { int64_t capacity, len; uint8_t *data; } RustBuffer;
typedef struct { int32_t len; const uint8_t *data; } ForeignBytes;
typedef struct { int8_t code; RustBuffer error_buf; } Status;

#define AUTO __attribute__((cleanup(autofree)))
static void autofree(void *p) { free(*(void **) p); }
#define PUSH(a, n) (a = realloc(a, ((n) + 1) * sizeof *(a)), memset(&(a)[n], 0, sizeof *(a)), &(a)[(n)++])

enum { UNKNOWN = 1, PENDING, SENT, FAILED };              /* PaymentStatus */
enum { OUTGOING = 1, INCOMING, RELAYED };                 /* SettlementDirection, and relayed */
enum { OFFLINE = 1, MESH, GATEWAY };                      /* Reachability */
enum { MAINNET = 1, TESTNET };                            /* NetworkId */
enum { PROPOSED = 1, FUNDED = 3, SETTLED = 7, ABORTED };  /* FfiSwapPhase */
enum { NIM = 1 };                                         /* FfiIntentAsset */
enum { F_CHAT = 1, F_TX, F_BEACON, F_SYNC, F_INTENT };    /* frames between nodes */
enum { ADVERTISE, SCAN, SEND, DISCONNECT, STOP };         /* radio calls */

#define CONTENT 49                    /* recipient (36), value (8), validity start (4), network (1) */
#define RAW (CONTENT + 32 + 64)       /* content, public key, signature */
#define VALIDITY_WINDOW 120           /* blocks a transfer stays valid */
#define BLOCK_MS 1000                 /* one block a second */
#define INTENT (1 + 32 + 8 + 5 * 8)   /* frame type, key, assets, amounts; then the signature */

static const char VERSION[] = "nimmesh_core stand-in 1.0";
static const char SWAP_REASON[] = "mainnet swaps are not armed in this core";

/* ---- buffers and the binding's byte layout ---- */

static RustBuffer buf_of(const void *d, size_t n)
{
    RustBuffer b = { (int64_t) n, (int64_t) n, malloc(n + 1) };
    if (n) memcpy(b.data, d, n);
    return b;
}

typedef struct { uint8_t *p; size_t n, cap; } W;

static void put(W *w, const void *d, size_t n)
{
    if (w->n + n > w->cap) w->p = realloc(w->p, w->cap = (w->n + n) * 2 + 16);
    if (n) memcpy(w->p + w->n, d, n);
    w->n += n;
}

static void be(uint8_t *o, uint64_t v, int size) { for (int i = 0; i < size; i++) o[i] = v >> (8 * (size - 1 - i)); }
static uint64_t unbe(const uint8_t *p, int size) { uint64_t v = 0; for (int i = 0; i < size; i++) v = v << 8 | p[i]; return v; }
static void put_be(W *w, uint64_t v, int size) { uint8_t b[8]; be(b, v, size); put(w, b, size); }
#define put_u8(w, v) put_be(w, v, 1)
#define put_u32(w, v) put_be(w, v, 4)
#define put_u64(w, v) put_be(w, v, 8)
static void put_bytes(W *w, const void *d, size_t n) { put_u32(w, n); put(w, d, n); }
static void put_str(W *w, const char *s) { put_bytes(w, s, strlen(s)); }
static RustBuffer done(W *w) { if (!w->p) w->p = malloc(1); return (RustBuffer) { (int64_t) w->cap, (int64_t) w->n, w->p }; }
static RustBuffer one_u32(uint32_t v) { W w = { 0 }; put_u32(&w, v); return done(&w); }

typedef struct { const uint8_t *p; size_t n; int bad; } Rd;

static const uint8_t *take(Rd *r, size_t k)
{
    static const uint8_t zero[8];
    if (r->bad || r->n < k) { r->bad = 1; return zero; }
    r->p += k, r->n -= k;
    return r->p - k;
}

static uint64_t get_be(Rd *r, int size) { return unbe(take(r, size), size); }
#define get_u8(r) get_be(r, 1)
#define get_u32(r) get_be(r, 4)
#define get_u64(r) get_be(r, 8)

static uint8_t *get_bytes(Rd *r, size_t *n)
{
    size_t k = get_u32(r);
    uint8_t *d = malloc(k + 1);
    if (r->n < k) r->bad = 1, k = 0;
    memcpy(d, take(r, k), k);
    d[k] = 0;
    if (n) *n = k;
    return d;
}

#define get_str(r) ((char *) get_bytes(r, NULL))
static Rd rd(RustBuffer b) { return (Rd) { b.data, (size_t) b.len, 0 }; }

/* Arguments are the caller's to free: each of these reads one and frees it. */
static char *arg_str(RustBuffer b) { char *s = malloc(b.len + 1); memcpy(s, b.data, b.len); s[b.len] = 0; free(b.data); return s; }
static uint8_t *arg_bytes(RustBuffer b, size_t *n) { Rd r = rd(b); uint8_t *d = get_bytes(&r, n); free(b.data); return d; }
static char *arg_opt_str(RustBuffer b) { Rd r = rd(b); char *s = get_u8(&r) ? get_str(&r) : NULL; free(b.data); return s; }
static uint32_t arg_tag(RustBuffer b) { Rd r = rd(b); uint32_t t = get_u32(&r); free(b.data); return t; }

static void panic(Status *st, const char *msg) { st->code = 2; st->error_buf = buf_of(msg, strlen(msg)); }

static void fail(Status *st, int tag, const char *msg)
{
    W w = { 0 };
    put_u32(&w, tag);
    if (msg) put_str(&w, msg);
    st->code = 1;
    st->error_buf = done(&w);
}

static uint64_t now_ms(void)
{
    struct timespec t;
    clock_gettime(CLOCK_REALTIME, &t);
    return t.tv_sec * 1000ull + t.tv_nsec / 1000000;
}

/* ---- crypto, addresses, hex ---- */

static void sha256(const void *d, size_t n, uint8_t out[32]) { EVP_Digest(d, n, out, NULL, EVP_sha256(), NULL); }

/* An Ed25519 key whose private half is the SHA-256 of seed. */
static EVP_PKEY *seed_key(const uint8_t *seed, size_t n)
{
    uint8_t k[32];
    sha256(seed, n, k);
    return EVP_PKEY_new_raw_private_key(EVP_PKEY_ED25519, NULL, k, 32);
}

static void seed_pub(const uint8_t *seed, size_t n, uint8_t pub[32])
{
    EVP_PKEY *k = seed_key(seed, n);
    size_t len = 32;
    EVP_PKEY_get_raw_public_key(k, pub, &len);
    EVP_PKEY_free(k);
}

static void seed_sign(const uint8_t *seed, size_t n, const uint8_t *m, size_t mn, uint8_t sig[64])
{
    EVP_PKEY *k = seed_key(seed, n);
    EVP_MD_CTX *c = EVP_MD_CTX_new();
    size_t len = 64;
    EVP_DigestSignInit(c, NULL, NULL, NULL, k);
    EVP_DigestSign(c, sig, &len, m, mn);
    EVP_MD_CTX_free(c);
    EVP_PKEY_free(k);
}

static int ed_verify(const uint8_t pub[32], const uint8_t *m, size_t mn, const uint8_t sig[64])
{
    EVP_PKEY *k = EVP_PKEY_new_raw_public_key(EVP_PKEY_ED25519, NULL, pub, 32);
    EVP_MD_CTX *c = EVP_MD_CTX_new();
    int ok = k && EVP_DigestVerifyInit(c, NULL, NULL, NULL, k) == 1 && EVP_DigestVerify(c, sig, 64, m, mn) == 1;
    EVP_MD_CTX_free(c);
    EVP_PKEY_free(k);
    return ok;
}

static char *hex(const uint8_t *d, size_t n)
{
    char *s = malloc(2 * n + 1);
    for (size_t i = 0; i < n; i++) sprintf(s + 2 * i, "%02x", d[i]);
    s[2 * n] = 0;
    return s;
}

static int nibble(char c)
{
    return c >= '0' && c <= '9' ? c - '0' : (c | 32) >= 'a' && (c | 32) <= 'f' ? (c | 32) - 'a' + 10 : -1;
}

static uint8_t *unhex(const char *s, size_t *n)
{
    size_t len = strlen(s);
    uint8_t *d = malloc(len / 2 + 1);
    for (size_t i = 0; i < len; i += 2) {
        int hi = nibble(s[i]), lo = i + 1 < len ? nibble(s[i + 1]) : -1;
        if (hi < 0 || lo < 0) {
            free(d);
            return NULL;
        }
        d[i / 2] = hi << 4 | lo;
    }
    *n = len / 2;
    return d;
}

/*
 * The app's address form: "NQ", two IBAN check digits, and the first 20 bytes of the SHA-256 of
 * what it names (a public key, a contract) in base 32, spaced in groups of four.
 */
static void address(const uint8_t *d, size_t n, char out[45])
{
    static const char b32[] = "0123456789ABCDEFGHJKLMNPQRSTUVXY";
    uint8_t h[32];
    char body[37], full[40];
    sha256(d, n, h);
    for (int i = 0, bit = 0; i < 32; i++, bit += 5)
        body[i] = b32[(unbe(h + bit / 8, 2) >> (11 - bit % 8)) & 31];
    memcpy(body + 32, "NQ00", 4);
    int m = 0;
    for (int i = 0; i < 36; i++) {
        int v = body[i] <= '9' ? body[i] - '0' : body[i] - 'A' + 10;
        m = (m * (v < 10 ? 10 : 100) + v) % 97;
    }
    snprintf(full, sizeof full, "NQ%02d%.32s", 98 - m, body);
    for (int i = 0, o = 0; i < 36; i++) {
        if (i && i % 4 == 0) out[o++] = ' ';
        out[o++] = full[i];
    }
    out[44] = 0;
}

/* The address without spaces, when it has the app's form: "NQ", check digits that hold, 32 more. */
static int compact(const char *a, char out[37])
{
    size_t n = 0;
    int m = 0;
    for (; *a; a++)
        if (*a != ' ') {
            if (n == 36) return 0;
            out[n++] = *a;
        }
    out[n] = 0;
    for (size_t i = 4; n == 36 && i < 40; i++) {
        char c = out[i % 36];
        int v = c <= '9' ? c - '0' : c - 'A' + 10;
        m = (m * (v < 10 ? 10 : 100) + v) % 97;
    }
    return n == 36 && !strncmp(out, "NQ", 2) && m == 1;
}

static void spaced(const char c[37], char out[45])
{
    for (int i = 0, o = 0; i < 36; i++) {
        if (i && i % 4 == 0) out[o++] = ' ';
        out[o++] = c[i];
    }
    out[44] = 0;
}

/* ---- objects: even handles into one table, each counting its clones ---- */

enum { NODE = 1, SIGNER, BOOK, REFUNDER };
typedef struct Obj { int kind, refs; size_t slot; void (*drop)(struct Obj *); } Obj;

static pthread_mutex_t mu = PTHREAD_RECURSIVE_MUTEX_INITIALIZER_NP;
static Obj **objs;
static size_t nobjs;

static uint64_t obj_new(Obj *o, int kind, void (*drop)(Obj *))
{
    pthread_mutex_lock(&mu);
    o->kind = kind, o->refs = 1, o->drop = drop, o->slot = nobjs;
    *PUSH(objs, nobjs) = o;
    pthread_mutex_unlock(&mu);
    return (o->slot + 1) * 2;
}

static Obj *obj_at(uint64_t h, int kind)
{
    size_t i = h / 2 - 1;
    return h && !(h & 1) && i < nobjs && objs[i] && objs[i]->kind == kind ? objs[i] : NULL;
}

static void release(Obj *o)
{
    if (--o->refs) return;
    objs[o->slot] = NULL;
    o->drop(o);
    free(o);
}

/* A method takes the object's lock and consumes the handle clone that it was given. */
static void *enter(uint64_t h, int kind, Status *st)
{
    pthread_mutex_lock(&mu);
    Obj *o = obj_at(h, kind);
    if (!o) {
        pthread_mutex_unlock(&mu);
        panic(st, "invalid or freed handle");
    }
    return o;
}

static void leave(void *p)
{
    Obj *o = *(Obj **) p;
    if (!o) return;
    release(o);
    pthread_mutex_unlock(&mu);
}

#define SELF(T, kind) T *self __attribute__((cleanup(leave))) = enter(ptr, kind, st)

#define OBJECT(name, kind) \
    uint64_t uniffi_nimmesh_core_fn_clone_##name(uint64_t h, Status *st) \
    { \
        pthread_mutex_lock(&mu); \
        Obj *o = obj_at(h, kind); \
        if (o) o->refs++; \
        else panic(st, "invalid or freed handle"); \
        pthread_mutex_unlock(&mu); \
        return h; \
    } \
    void uniffi_nimmesh_core_fn_free_##name(uint64_t h, Status *st) \
    { \
        pthread_mutex_lock(&mu); \
        Obj *o = obj_at(h, kind); \
        if (o) release(o); \
        else panic(st, "invalid or freed handle"); \
        pthread_mutex_unlock(&mu); \
    }

/* ---- the app's callback interfaces, called through the vtables it registers ---- */

typedef void (*Free)(uint64_t);
typedef uint64_t (*Clone)(uint64_t);
typedef void (*Call0)(uint64_t, void *, Status *);
static struct {
    Free free; Clone clone; Call0 start_advertising, start_scanning;
    void (*send)(uint64_t, RustBuffer, RustBuffer, void *, Status *);
    void (*disconnect)(uint64_t, RustBuffer, void *, Status *);
    Call0 stop;
} radio_vt;
static struct {
    Free free; Clone clone;
    void (*public_key)(uint64_t, RustBuffer *, Status *);
    void (*sign_content)(uint64_t, RustBuffer, RustBuffer *, Status *);
} key_vt;
static struct { Free free; Clone clone; void (*sign)(uint64_t, RustBuffer, RustBuffer *, Status *); } signer_vt;

void uniffi_nimmesh_core_fn_init_callback_vtable_bleradio(const void *vt) { memcpy(&radio_vt, vt, sizeof radio_vt); }
void uniffi_nimmesh_core_fn_init_callback_vtable_enclavekey(const void *vt) { memcpy(&key_vt, vt, sizeof key_vt); }
void uniffi_nimmesh_core_fn_init_callback_vtable_delegatedsigner(const void *vt) { memcpy(&signer_vt, vt, sizeof signer_vt); }

/* Runs one radio call; a callback that threw leaves its status in st and gives 0. */
static int radio(uint64_t h, int op, const char *peer, const uint8_t *d, size_t n, Status *st)
{
    Status cs = { 0 };
    char out;
    W w = { 0 };
    switch (op) {
    case ADVERTISE: radio_vt.start_advertising(h, &out, &cs); break;
    case SCAN: radio_vt.start_scanning(h, &out, &cs); break;
    case SEND: put_bytes(&w, d, n); radio_vt.send(h, buf_of(peer, strlen(peer)), done(&w), &out, &cs); break;
    case DISCONNECT: radio_vt.disconnect(h, buf_of(peer, strlen(peer)), &out, &cs); break;
    default: radio_vt.stop(h, &out, &cs);
    }
    if (cs.code) *st = cs;
    return !cs.code;
}

/* The key's public key (msg NULL) or its signature over msg; NULL and the error text in why. */
static uint8_t *key_bytes(uint64_t key, const uint8_t *msg, size_t mn, size_t want, char **why)
{
    Status cs = { 0 };
    RustBuffer out = { 0 };
    W w = { 0 };
    size_t n;
    if (msg) {
        put_bytes(&w, msg, mn);
        key_vt.sign_content(key, done(&w), &out, &cs);
    } else {
        key_vt.public_key(key, &out, &cs);
    }
    if (cs.code) {
        *why = arg_str(cs.error_buf);
        return NULL;
    }
    uint8_t *d = arg_bytes(out, &n);
    if (n != want) {
        free(d);
        *why = strdup(msg ? "the key's signature is not 64 bytes" : "the key's public key is not 32 bytes");
        return NULL;
    }
    return d;
}

/* Callback interfaces have only the app's implementations here: their handles are odd. */
#define FOREIGN(name, vt) \
    uint64_t uniffi_nimmesh_core_fn_clone_##name(uint64_t h, Status *st) \
    { \
        if (h & 1) return vt.clone(h); \
        panic(st, "no native " #name " objects"); \
        return 0; \
    } \
    void uniffi_nimmesh_core_fn_free_##name(uint64_t h, Status *st) \
    { \
        if (h & 1) vt.free(h); \
        else panic(st, "no native " #name " objects"); \
    } \
    static int name##_ok(uint64_t h, Status *st) \
    { \
        if (!(h & 1)) panic(st, "no native " #name " objects"); \
        return h & 1; \
    }

FOREIGN(bleradio, radio_vt)
FOREIGN(enclavekey, key_vt)
FOREIGN(delegatedsigner, signer_vt)

static void radio_method(uint64_t h, int op, RustBuffer peer, RustBuffer data, Status *st)
{
    size_t n = 0;
    AUTO char *p = op == SEND || op == DISCONNECT ? arg_str(peer) : NULL;
    AUTO uint8_t *d = op == SEND ? arg_bytes(data, &n) : NULL;
    if (!bleradio_ok(h, st)) return;
    radio(h, op, p, d, n, st);
    radio_vt.free(h);
}

static const RustBuffer NONE;
void uniffi_nimmesh_core_fn_method_bleradio_start_advertising(uint64_t h, Status *st) { radio_method(h, ADVERTISE, NONE, NONE, st); }
void uniffi_nimmesh_core_fn_method_bleradio_start_scanning(uint64_t h, Status *st) { radio_method(h, SCAN, NONE, NONE, st); }
void uniffi_nimmesh_core_fn_method_bleradio_send(uint64_t h, RustBuffer peer, RustBuffer data, Status *st) { radio_method(h, SEND, peer, data, st); }
void uniffi_nimmesh_core_fn_method_bleradio_disconnect(uint64_t h, RustBuffer peer, Status *st) { radio_method(h, DISCONNECT, peer, NONE, st); }
void uniffi_nimmesh_core_fn_method_bleradio_stop(uint64_t h, Status *st) { radio_method(h, STOP, NONE, NONE, st); }

/* The methods hand each call to the app's object and let go of the handle that they were given. */
static RustBuffer key_method(uint64_t h, RustBuffer content, int sign, Status *st)
{
    RustBuffer out = { 0 };
    Status cs = { 0 };
    if (!enclavekey_ok(h, st)) {
        free(content.data);
        return buf_of("", 0);
    }
    if (sign) key_vt.sign_content(h, content, &out, &cs);
    else key_vt.public_key(h, &out, &cs);
    key_vt.free(h);
    if (cs.code) *st = cs;
    return out.data ? out : buf_of("", 0);
}

RustBuffer uniffi_nimmesh_core_fn_method_enclavekey_public_key(uint64_t h, Status *st) { return key_method(h, NONE, 0, st); }
RustBuffer uniffi_nimmesh_core_fn_method_enclavekey_sign_content(uint64_t h, RustBuffer c, Status *st) { return key_method(h, c, 1, st); }

/* The app's signer signs the intent; its SignError, or any other failure, is this call's. */
RustBuffer uniffi_nimmesh_core_fn_method_delegatedsigner_sign_transfer_delegated(uint64_t h, RustBuffer intent, Status *st)
{
    RustBuffer out = { 0 };
    Status cs = { 0 };
    if (!delegatedsigner_ok(h, st)) {
        free(intent.data);
        return buf_of("", 0);
    }
    signer_vt.sign(h, intent, &out, &cs);
    signer_vt.free(h);
    if (cs.code) *st = cs;
    return out.data ? out : buf_of("", 0);
}

/* ---- transfers ---- */

typedef struct { char to[37]; uint64_t value; uint32_t start; int net; const uint8_t *pub; } Tx;

static void content(const char to[37], uint64_t value, uint32_t start, int net, uint8_t out[CONTENT])
{
    memcpy(out, to, 36);
    be(out + 36, value, 8);
    be(out + 44, start, 4);
    out[48] = net;
}

/* Reads a raw transfer; 1 when it has the layout and its signature holds. */
static int tx_parse(const uint8_t *raw, size_t n, Tx *tx)
{
    if (n != RAW) return 0;
    memcpy(tx->to, raw, 36);
    tx->to[36] = 0;
    tx->value = unbe(raw + 36, 8), tx->start = unbe(raw + 44, 4), tx->net = raw[48], tx->pub = raw + CONTENT;
    return ed_verify(raw + CONTENT, raw, CONTENT, raw + CONTENT + 32);
}

/* Signs a transfer with the app's key into raw; else the SignError tag, with its text in why. */
static int sign_transfer(uint64_t key, const char *recipient, uint64_t value, uint32_t start, int net, uint8_t raw[RAW], char **why)
{
    char to[37];
    if (!compact(recipient, to)) {
        *why = strdup("recipient is not an NQ address of 36 characters with matching check digits");
        return 1;
    }
    content(to, value, start, net, raw);
    AUTO uint8_t *pub = key_bytes(key, NULL, 0, 32, why);
    if (!pub) return 2;
    memcpy(raw + CONTENT, pub, 32);
    AUTO uint8_t *sig = key_bytes(key, raw, CONTENT, 64, why);
    if (!sig) return 2;
    memcpy(raw + CONTENT + 32, sig, 64);
    return 0;
}

/* ---- app signer ---- */

typedef struct { Obj o; uint64_t key; } Signer;
static void signer_drop(Obj *o) { key_vt.free(((Signer *) o)->key); }
OBJECT(appsigner, SIGNER)

uint64_t uniffi_nimmesh_core_fn_constructor_appsigner_new(uint64_t key, Status *st)
{
    if (!enclavekey_ok(key, st)) return 0;
    Signer *s = calloc(1, sizeof *s);
    s->key = key;
    return obj_new(&s->o, SIGNER, signer_drop);
}

RustBuffer uniffi_nimmesh_core_fn_method_appsigner_address(uint64_t ptr, Status *st)
{
    SELF(Signer, SIGNER);
    AUTO char *why = NULL;
    char a[45] = "";
    if (!self) return buf_of("", 0);
    AUTO uint8_t *pub = key_bytes(self->key, NULL, 0, 32, &why);
    if (pub) address(pub, 32, a);
    else fail(st, 2, why);
    return buf_of(a, strlen(a));
}

RustBuffer uniffi_nimmesh_core_fn_method_appsigner_sign_transfer(uint64_t ptr, RustBuffer intent, Status *st)
{
    Rd r = rd(intent);
    AUTO char *to = get_str(&r);
    uint64_t value = get_u64(&r);
    uint32_t start = get_u32(&r), net = get_u32(&r);
    free(intent.data);
    SELF(Signer, SIGNER);
    AUTO char *why = NULL;
    uint8_t raw[RAW], id[32];
    W w = { 0 };
    if (!self) return done(&w);
    int err = sign_transfer(self->key, to, value, start, net, raw, &why);
    if (err) {
        fail(st, err, why);
        return done(&w);
    }
    sha256(raw, RAW, id);
    AUTO char *raw_hex = hex(raw, RAW);
    AUTO char *id_hex = hex(id, 32);
    put_str(&w, raw_hex);
    put_str(&w, id_hex);
    put_u32(&w, start);
    put_u32(&w, start + VALIDITY_WINDOW);
    return done(&w);
}

int8_t uniffi_nimmesh_core_fn_func_verify_signed_tx_hex(RustBuffer tx_hex, Status *st)
{
    AUTO char *s = arg_str(tx_hex);
    size_t n;
    AUTO uint8_t *raw = unhex(s, &n);
    Tx tx;
    return raw && tx_parse(raw, n, &tx);
}

/* ---- live lock book and refunder ---- */

typedef struct { char *contract, *funding; uint64_t value, timeout; } Lock;
typedef struct { Obj o; Lock *locks; size_t n; } Book;

static void book_drop(Obj *o)
{
    Book *b = (Book *) o;
    for (size_t i = 0; i < b->n; i++) free(b->locks[i].contract), free(b->locks[i].funding);
    free(b->locks);
}

OBJECT(livelockbook, BOOK)
uint64_t uniffi_nimmesh_core_fn_constructor_livelockbook_new(Status *st) { return obj_new(calloc(1, sizeof(Book)), BOOK, book_drop); }

RustBuffer uniffi_nimmesh_core_fn_method_livelockbook_locks(uint64_t ptr, Status *st)
{
    SELF(Book, BOOK);
    W w = { 0 };
    if (!self) return done(&w);
    put_u32(&w, self->n);
    for (size_t i = 0; i < self->n; i++) {
        put_str(&w, self->locks[i].contract);
        put_u64(&w, self->locks[i].value);
        put_u64(&w, self->locks[i].timeout);
        put_str(&w, self->locks[i].funding);
    }
    return done(&w);
}

typedef struct { Obj o; uint64_t fee; uint8_t *seed; size_t seed_n; int net; char **resolved; size_t n; } Refunder;

static void refunder_drop(Obj *o)
{
    Refunder *r = (Refunder *) o;
    for (size_t i = 0; i < r->n; i++) free(r->resolved[i]);
    free(r->resolved), free(r->seed);
}

OBJECT(nimhtlcrefunder, REFUNDER)

static uint64_t refunder_new(uint64_t fee, RustBuffer seed, int net)
{
    Refunder *r = calloc(1, sizeof *r);
    r->fee = fee, r->net = net, r->seed = arg_bytes(seed, &r->seed_n);
    return obj_new(&r->o, REFUNDER, refunder_drop);
}

uint64_t uniffi_nimmesh_core_fn_constructor_nimhtlcrefunder_new(uint64_t fee, RustBuffer seed, Status *st) { return refunder_new(fee, seed, TESTNET); }
uint64_t uniffi_nimmesh_core_fn_constructor_nimhtlcrefunder_new_mainnet(uint64_t fee, RustBuffer seed, Status *st) { return refunder_new(fee, seed, MAINNET); }

/* Before the lock's timeout it stays locked; after it the refund is signed once, then resolved. */
RustBuffer uniffi_nimmesh_core_fn_method_nimhtlcrefunder_refund(uint64_t ptr, RustBuffer lock, Status *st)
{
    Rd r = rd(lock);
    char *contract = get_str(&r);
    uint64_t value = get_u64(&r), timeout = get_u64(&r);
    AUTO char *funding = get_str(&r);
    free(lock.data);
    SELF(Refunder, REFUNDER);
    W w = { 0 }, msg = { 0 };
    uint8_t sig[64], id[32];
    if (self)
        for (size_t i = 0; i < self->n; i++)
            if (!strcmp(self->resolved[i], contract)) {
                free(contract);
                put_u32(&w, 2);
                return done(&w);
            }
    if (!self || now_ms() < timeout) {
        free(contract);
        put_u32(&w, 3);
        put_u64(&w, timeout);
        return done(&w);
    }
    put_str(&msg, contract);
    put_u64(&msg, value > self->fee ? value - self->fee : 0);
    put_str(&msg, funding);
    put_u8(&msg, self->net);
    seed_sign(self->seed, self->seed_n, msg.p, msg.n, sig);
    put(&msg, sig, 64);
    sha256(msg.p, msg.n, id);
    free(msg.p);
    *PUSH(self->resolved, self->n) = contract;
    AUTO char *id_hex = hex(id, 32);
    put_u32(&w, 1);
    put_str(&w, id_hex);
    return done(&w);
}

/* ---- mesh node ---- */

typedef struct { char *id; int gateway; } Peer;
typedef struct { uint8_t id[32]; uint8_t *raw; int dir, status, sent, acked, failed; uint64_t at_ms; uint32_t head; } Entry;
typedef struct { char *peer; size_t entry; } Pending;
typedef struct { char *id, *nick, *text; uint64_t ms; int mine; } Chat;
typedef struct { uint8_t id[8]; int phase, gives_nim; uint32_t attempts; uint64_t nim, expiry, verify_ms, start_ms, settled_ms; const char *note; } Swap;
typedef struct { char *key; int has_balance, has_history; uint64_t balance; uint32_t head; size_t history; } Cache;
typedef struct { uint32_t gives, counter; uint64_t a[5]; } Intent;
enum { NIM_AMOUNT, COUNTER_AMOUNT, EXPIRY, MIN_NIM, MAX_NIM };

typedef struct {
    Obj o;
    uint8_t *seed; size_t seed_n; uint8_t intent_seed[32]; char nick[9];
    int net, gateway, advertising, battery, charging, sync_wanted, has_intent;
    uint64_t radio, key; Book *book;
    uint32_t head, max_swaps;
    Intent intent;
    Peer *peers; size_t npeers;
    Entry *ledger; size_t nledger;
    Pending *pending; size_t npending;
    Chat *chats; size_t nchats;
    Swap *swaps; size_t nswaps;
    Cache *cache; size_t ncache;
    uint8_t (*seen)[32]; size_t nseen;
    uint64_t payments_relayed, packets_relayed, metrics[7], jobs[5];
} Node;
enum { SEEN, MATCHED, DROPPED_RATE, DROPPED_EXPIRY, DROPPED_THROTTLE, DROPPED_SIGNATURE, READVERTISED };
enum { STARTED, FINISHED, LAST_KIND, LAST_STARTED, LAST_FINISHED };

static void node_drop(Obj *o)
{
    Node *n = (Node *) o;
    for (size_t i = 0; i < n->npeers; i++) free(n->peers[i].id);
    for (size_t i = 0; i < n->nledger; i++) free(n->ledger[i].raw);
    for (size_t i = 0; i < n->npending; i++) free(n->pending[i].peer);
    for (size_t i = 0; i < n->nchats; i++) free(n->chats[i].id), free(n->chats[i].nick), free(n->chats[i].text);
    for (size_t i = 0; i < n->ncache; i++) free(n->cache[i].key);
    free(n->peers), free(n->ledger), free(n->pending), free(n->chats), free(n->swaps), free(n->cache), free(n->seen), free(n->seed);
    radio_vt.free(n->radio);
    if (n->key) key_vt.free(n->key);
    if (n->book) release(&n->book->o);
}

static Peer *peer(Node *n, const char *id)
{
    for (size_t i = 0; i < n->npeers; i++)
        if (!strcmp(n->peers[i].id, id)) return &n->peers[i];
    return NULL;
}

static Entry *entry(Node *n, const uint8_t *id, size_t len)
{
    for (size_t i = 0; len == 32 && i < n->nledger; i++)
        if (!memcmp(n->ledger[i].id, id, 32)) return &n->ledger[i];
    return NULL;
}

static int conserving(Node *n) { return n->battery < 20 && !n->charging; }

/* Sends a frame to a peer, where it awaits its result; at is a payment's ledger index + 1, else 0. */
static int send_to(Node *n, const char *p, const W *f, size_t at, Status *st)
{
    Pending *q = PUSH(n->pending, n->npending);
    q->peer = strdup(p), q->entry = at;
    if (at) n->ledger[at - 1].sent++;
    return radio(n->radio, SEND, p, f->p, f->n, st);
}

/* Sends a frame to every peer but one; with a ledger entry, each send's result is the payment's. */
static size_t broadcast(Node *n, const char *except, W *f, Entry *e, Status *st)
{
    size_t sent = 0, at = e ? (size_t) (e - n->ledger) + 1 : 0;
    for (size_t i = 0; i < n->npeers && !st->code; i++) {
        AUTO char *p = strdup(n->peers[i].id);
        if (except && !strcmp(p, except)) continue;
        sent += send_to(n, p, f, at, st);
    }
    return sent;
}

static Entry *record(Node *n, const uint8_t *raw, int dir)
{
    Tx tx;
    tx_parse(raw, RAW, &tx);
    if (tx.start > n->head) n->head = tx.start;
    Entry *e = PUSH(n->ledger, n->nledger);
    sha256(raw, RAW, e->id);
    e->raw = malloc(RAW), memcpy(e->raw, raw, RAW);
    e->dir = dir, e->status = PENDING, e->at_ms = now_ms(), e->head = n->head;
    return e;
}

static void tx_frame(W *f, const uint8_t *raw) { put_u8(f, F_TX); put_bytes(f, raw, RAW); }

/* Frames a signed transfer to the connected peers and gives its id. */
static RustBuffer submit(Node *n, const uint8_t *raw, size_t len, Status *st)
{
    Tx tx;
    uint8_t id[32];
    W w = { 0 }, f = { 0 };
    if (!raw || !tx_parse(raw, len, &tx)) {
        panic(st, "not a signed transfer");
        return done(&w);
    }
    sha256(raw, RAW, id);
    Entry *e = entry(n, id, 32);
    if (!e) e = record(n, raw, OUTGOING);
    tx_frame(&f, raw);
    broadcast(n, NULL, &f, e, st);
    free(f.p);
    put_bytes(&w, id, 32);
    return done(&w);
}

/* The oldest send to peer that awaits its result takes this one; a payment's changes its status. */
static int resolve(Node *n, const char *p, int ok)
{
    for (size_t i = 0; i < n->npending; i++) {
        if (strcmp(n->pending[i].peer, p)) continue;
        Entry *e = n->pending[i].entry ? &n->ledger[n->pending[i].entry - 1] : NULL;
        free(n->pending[i].peer);
        memmove(&n->pending[i], &n->pending[i + 1], (--n->npending - i) * sizeof *n->pending);
        if (!e) return 1;
        if (ok) e->acked++, e->status = SENT;
        else if (++e->failed == e->sent && !e->acked) e->status = FAILED;
        return 1;
    }
    return 0;
}

static void beacon(Node *n, W *f) { put_u8(f, F_BEACON); put_u8(f, n->gateway); put_u32(f, n->head); }

static void intent_frame(Node *n, W *f)
{
    uint8_t pub[32], sig[64];
    seed_pub(n->intent_seed, 32, pub);
    put_u8(f, F_INTENT);
    put(f, pub, 32);
    put_u32(f, n->intent.gives);
    put_u32(f, n->intent.counter);
    for (int i = 0; i < 5; i++) put_u64(f, n->intent.a[i]);
    seed_sign(n->intent_seed, 32, f->p, f->n, sig);
    put(f, sig, 64);
}

static size_t active(Node *n)
{
    size_t k = 0;
    for (size_t i = 0; i < n->nswaps; i++) k += n->swaps[i].phase < SETTLED;
    return k;
}

static Swap *swap_new(Node *n, const uint8_t id[8], int gives_nim, uint64_t nim, uint64_t expiry, const char *note)
{
    Swap *s = PUSH(n->swaps, n->nswaps);
    memcpy(s->id, id, 8);
    s->phase = PROPOSED, s->gives_nim = gives_nim, s->nim = nim, s->expiry = expiry, s->note = note, s->start_ms = now_ms();
    return s;
}

/* A standing intent from another node: counted, checked, and matched against this node's own. */
static void on_intent(Node *n, const uint8_t *f, size_t len)
{
    uint8_t h[32], id[32], x[32];
    n->metrics[SEEN]++;
    if (len != INTENT + 64 || !ed_verify(f + 1, f, INTENT, f + INTENT)) {
        n->metrics[DROPPED_SIGNATURE]++;
        return;
    }
    sha256(f, len, h);
    for (size_t i = 0; i < n->nseen; i++)
        if (!memcmp(n->seen[i], h, 32)) {
            n->metrics[DROPPED_RATE]++;
            return;
        }
    memcpy(*PUSH(n->seen, n->nseen), h, 32);
    Rd r = { f + 33, INTENT - 33, 0 };
    Intent t;
    t.gives = get_u32(&r), t.counter = get_u32(&r);
    for (int i = 0; i < 5; i++) t.a[i] = get_u64(&r);
    if (n->head && t.a[EXPIRY] <= n->head) {
        n->metrics[DROPPED_EXPIRY]++;
        return;
    }
    Intent *mine = &n->intent;
    if (!n->has_intent || t.gives != mine->counter || t.counter != mine->gives || t.a[NIM_AMOUNT] < mine->a[MIN_NIM] || t.a[NIM_AMOUNT] > mine->a[MAX_NIM]) return;
    if (active(n) >= n->max_swaps) {
        n->metrics[DROPPED_THROTTLE]++;
        return;
    }
    n->metrics[MATCHED]++;
    seed_pub(n->intent_seed, 32, x);
    for (int i = 0; i < 32; i++) x[i] ^= f[1 + i];
    sha256(x, 32, id);
    for (size_t i = 0; i < n->nswaps; i++)
        if (!memcmp(n->swaps[i].id, id, 8)) return;
    uint64_t expiry = t.a[EXPIRY] < mine->a[EXPIRY] ? t.a[EXPIRY] : mine->a[EXPIRY];
    swap_new(n, id, mine->gives == NIM, t.a[NIM_AMOUNT], expiry, "matched a standing intent");
}

/* One frame from a peer ("" when the radio does not say which). */
static void receive(Node *n, const char *from, const uint8_t *f, size_t len, Status *st)
{
    Rd r = { f, len, 0 };
    W out = { 0 };
    switch (len ? get_u8(&r) : 0) {
    case F_CHAT: {
        AUTO char *nick = get_str(&r);
        AUTO char *text = get_str(&r);
        uint64_t secs = get_u64(&r);
        uint8_t h[32];
        sha256(f, len, h);
        AUTO char *id = hex(h, 8);
        for (size_t i = 0; i < n->nchats; i++)
            if (!strcmp(n->chats[i].id, id)) r.bad = 1;
        if (r.bad) break;
        Chat *c = PUSH(n->chats, n->nchats);
        c->id = strdup(id), c->nick = strdup(nick), c->text = strdup(text), c->ms = secs * 1000;
        break;
    }
    case F_TX: {
        size_t k;
        AUTO uint8_t *raw = get_bytes(&r, &k);
        Tx tx;
        uint8_t id[32];
        if (!tx_parse(raw, k, &tx)) break;
        sha256(raw, RAW, id);
        Entry *e = entry(n, id, 32);
        if (e && !e->raw) {
            e->raw = malloc(RAW), memcpy(e->raw, raw, RAW);
            e->status = SENT, e->at_ms = now_ms(), e->head = n->head = tx.start > n->head ? tx.start : n->head;
        }
        if (e) break;
        e = record(n, raw, RELAYED);
        if (conserving(n)) break;
        tx_frame(&out, raw);
        size_t sent = broadcast(n, from, &out, e, st);
        n->packets_relayed += sent;
        n->payments_relayed += sent > 0;
        break;
    }
    case F_BEACON: {
        int gateway = get_u8(&r);
        uint32_t head = get_u32(&r);
        Peer *p = peer(n, from);
        if (r.bad) break;
        if (p) p->gateway = gateway;
        if (head > n->head) n->head = head;
        break;
    }
    case F_SYNC:
        beacon(n, &out);
        if (peer(n, from)) send_to(n, from, &out, 0, st);
        break;
    case F_INTENT:
        on_intent(n, f, len);
    }
    free(out.p);
}

static void job(Node *n, int kind, int end)
{
    n->jobs[end ? FINISHED : STARTED]++;
    n->jobs[end ? LAST_FINISHED : LAST_STARTED] = now_ms();
    n->jobs[LAST_KIND] = kind;
}

static int currency_ok(const char *c)
{
    return !c || (strlen(c) == 3 && c[0] >= 'A' && c[0] <= 'Z' && c[1] >= 'A' && c[1] <= 'Z' && c[2] >= 'A' && c[2] <= 'Z');
}

static int evm_ok(const char *a) { return strlen(a) == 42 && !strncmp(a, "0x", 2) && strspn(a + 2, "0123456789abcdefABCDEF") == 40; }
static int url_ok(const char *u) { return !strncmp(u, "http://", 7) || !strncmp(u, "https://", 8); }

/* Each constructor owns the handles that it is given, and lets them go when it fails. */
static void drop_args(uint64_t radio_h, uint64_t key, uint64_t book)
{
    if (radio_h) radio_vt.free(radio_h);
    if (key) key_vt.free(key);
    pthread_mutex_lock(&mu);
    Obj *b = obj_at(book, BOOK);
    if (b) release(b);
    pthread_mutex_unlock(&mu);
}

OBJECT(meshnode, NODE)

/* A node with its seed, network and radio, which it asks at once to advertise and scan. */
static uint64_t node_new(RustBuffer seed, uint64_t radio_h, int net, Status *st, Node **out)
{
    Node *n = calloc(1, sizeof *n);
    uint8_t pub[32];
    n->seed = arg_bytes(seed, &n->seed_n);
    n->radio = radio_h, n->net = net, n->battery = 100, n->advertising = 1;
    seed_pub(n->seed, n->seed_n, pub);
    AUTO char *nick = hex(pub, 4);
    strcpy(n->nick, nick);
    uint64_t h = obj_new(&n->o, NODE, node_drop);
    if (out) *out = n;
    if (radio(radio_h, ADVERTISE, NULL, NULL, 0, st) && radio(radio_h, SCAN, NULL, NULL, 0, st)) return h;
    uniffi_nimmesh_core_fn_free_meshnode(h, st);
    return 0;
}

static int default_network(void) { return TESTNET; }

uint64_t uniffi_nimmesh_core_fn_constructor_meshnode_new(RustBuffer seed, uint64_t radio_h, Status *st) { return node_new(seed, radio_h, default_network(), st, NULL); }

uint64_t uniffi_nimmesh_core_fn_constructor_meshnode_new_on_network(RustBuffer seed, uint64_t radio_h, RustBuffer net, Status *st)
{
    return node_new(seed, radio_h, arg_tag(net), st, NULL);
}

static uint64_t gateway_new(RustBuffer seed, uint64_t radio_h, RustBuffer currency, int net, Status *st)
{
    AUTO char *c = arg_str(currency);
    Node *n = NULL;
    if (!currency_ok(c)) {
        free(seed.data);
        drop_args(radio_h, 0, 0);
        fail(st, 1, NULL);
        return 0;
    }
    uint64_t h = node_new(seed, radio_h, net, st, &n);
    if (h) n->gateway = 1;
    return h;
}

uint64_t uniffi_nimmesh_core_fn_constructor_meshnode_new_gateway(RustBuffer seed, uint64_t radio_h, RustBuffer c, Status *st) { return gateway_new(seed, radio_h, c, TESTNET, st); }
uint64_t uniffi_nimmesh_core_fn_constructor_meshnode_new_gateway_mainnet(RustBuffer seed, uint64_t radio_h, RustBuffer c, Status *st) { return gateway_new(seed, radio_h, c, MAINNET, st); }

uint64_t uniffi_nimmesh_core_fn_constructor_meshnode_new_swap_participant(RustBuffer seed, uint64_t radio_h, RustBuffer config, RustBuffer currency, Status *st)
{
    Rd r = rd(config);
    size_t pk_n, addr_n, seed_n;
    AUTO uint8_t *btc_pubkey = get_bytes(&r, &pk_n);
    AUTO uint8_t *btc_address = get_bytes(&r, &addr_n);
    uint32_t max_swaps = get_u32(&r);
    uint64_t delta = get_u64(&r), window = get_u64(&r);
    Intent t = { 0 };
    int has_intent = get_u8(&r);
    if (has_intent) {
        t.gives = get_u32(&r), t.counter = get_u32(&r);
        for (int i = 0; i < 5; i++) t.a[i] = get_u64(&r);
    }
    AUTO uint8_t *intent_seed = get_bytes(&r, &seed_n);
    free(config.data);
    AUTO char *c = arg_opt_str(currency);
    const char *bad = pk_n != 33 ? "btc_pubkey must be a 33-byte compressed key"
        : !addr_n ? "btc_address is empty"
        : !max_swaps ? "max_concurrent_swaps must be at least 1"
        : window <= delta ? "min_claim_window_blocks must exceed delta_safe_blocks"
        : seed_n != 32 ? "intent_seed must be 32 bytes"
        : has_intent && (t.gives == t.counter || (t.gives != NIM && t.counter != NIM)) ? "standing intent must trade NIM for another asset"
        : has_intent && (t.a[MIN_NIM] > t.a[NIM_AMOUNT] || t.a[NIM_AMOUNT] > t.a[MAX_NIM]) ? "standing intent needs min_nim <= nim_amount <= max_nim"
        : NULL;
    Node *n = NULL;
    if (bad || !currency_ok(c)) {
        free(seed.data);
        drop_args(radio_h, 0, 0);
        fail(st, bad ? 1 : 2, bad ? bad : "no gateway quotes that currency");
        return 0;
    }
    uint64_t h = node_new(seed, radio_h, default_network(), st, &n);
    if (!h) return 0;
    memcpy(n->intent_seed, intent_seed, 32);
    n->has_intent = has_intent, n->intent = t, n->max_swaps = max_swaps;
    return h;
}

/* The live swap of one NIM amount against one USDC amount, which both sides name alike. */
static void live_id(uint64_t nim, uint64_t usdc, uint64_t expiry, uint8_t id[32])
{
    uint8_t d[24];
    be(d, nim, 8), be(d + 8, usdc, 8), be(d + 16, expiry, 8);
    sha256(d, 24, id);
}

static int secret_ok(const uint8_t *s, size_t n)
{
    static const uint8_t zero[32];
    return n == 32 && memcmp(s, zero, 32);
}

static uint64_t live_new(RustBuffer seed, uint64_t radio_h, uint64_t key, uint64_t book, RustBuffer config, RustBuffer currency, int mainnet, Status *st)
{
    int initiator = key != 0;
    Rd r = rd(config);
    uint64_t a = get_u64(&r), b = get_u64(&r), expiry = get_u64(&r);
    uint64_t nim = initiator ? a : b, usdc = initiator ? b : a;
    size_t n1, n2, n3 = 32;
    AUTO uint8_t *seed1 = get_bytes(&r, &n1);
    AUTO uint8_t *bytes2 = get_bytes(&r, &n2);
    AUTO uint8_t *secret = initiator ? get_bytes(&r, &n3) : NULL;
    AUTO char *nim_rpc = get_str(&r);
    AUTO char *evm_rpc = get_str(&r);
    AUTO char *htlc = get_str(&r);
    AUTO char *usdc_address = initiator ? strdup("0x0000000000000000000000000000000000000000") : get_str(&r);
    uint64_t delta = get_u64(&r), window = get_u64(&r);
    free(config.data);
    AUTO char *c = arg_opt_str(currency);
    const char *bad = !nim || !usdc ? "amounts must be above zero"
        : n1 != 32 ? "seed must be 32 bytes"
        : initiator ? (n2 != 20 ? "evm_claim_address must be 20 bytes" : !secret_ok(secret, n3) ? "evm_gas_secret must be 32 bytes, not all zero" : NULL)
                    : (!secret_ok(bytes2, n2) ? "evm_funding_secret must be 32 bytes, not all zero" : NULL);
    if (!bad)
        bad = !url_ok(nim_rpc) || !url_ok(evm_rpc) ? "rpc urls must be http or https"
            : !evm_ok(htlc) || !evm_ok(usdc_address) ? "contract addresses must be 0x and 40 hex digits"
            : window <= delta ? "min_claim_window_blocks must exceed delta_safe_blocks"
            : NULL;
    Node *n = NULL;
    Obj *b_obj = NULL;
    if (initiator) {
        pthread_mutex_lock(&mu);
        b_obj = obj_at(book, BOOK);
        pthread_mutex_unlock(&mu);
    }
    if (bad || !currency_ok(c) || mainnet || (initiator && (!(key & 1) || !b_obj))) {
        free(seed.data);
        drop_args(radio_h, key, book);
        if (bad || !currency_ok(c)) fail(st, bad ? 2 : 1, bad);
        else if (mainnet) fail(st, 3, SWAP_REASON);
        else panic(st, "invalid key or lock book handle");
        return 0;
    }
    uint64_t h = node_new(seed, radio_h, TESTNET, st, &n);
    if (!h) {
        drop_args(0, key, book);
        return 0;
    }
    uint8_t id[32];
    live_id(nim, usdc, expiry, id);
    n->key = key, n->book = (Book *) b_obj;
    swap_new(n, id, initiator, nim, expiry, initiator ? "live swap: funding NIM" : "live swap: awaiting NIM funding");
    return h;
}

uint64_t uniffi_nimmesh_core_fn_constructor_meshnode_new_live_swap_initiator(RustBuffer seed, uint64_t radio_h, uint64_t key, uint64_t book, RustBuffer init, RustBuffer c, Status *st)
{
    return live_new(seed, radio_h, key, book, init, c, 0, st);
}

uint64_t uniffi_nimmesh_core_fn_constructor_meshnode_new_live_swap_initiator_mainnet(RustBuffer seed, uint64_t radio_h, uint64_t key, uint64_t book, RustBuffer init, RustBuffer c, Status *st)
{
    return live_new(seed, radio_h, key, book, init, c, 1, st);
}

uint64_t uniffi_nimmesh_core_fn_constructor_meshnode_new_live_swap_responder(RustBuffer seed, uint64_t radio_h, RustBuffer cfg, RustBuffer c, Status *st)
{
    return live_new(seed, radio_h, 0, 0, cfg, c, 0, st);
}

uint64_t uniffi_nimmesh_core_fn_constructor_meshnode_new_live_swap_responder_mainnet(RustBuffer seed, uint64_t radio_h, RustBuffer cfg, RustBuffer c, Status *st)
{
    return live_new(seed, radio_h, 0, 0, cfg, c, 1, st);
}

/* Peers, chats and frames */

void uniffi_nimmesh_core_fn_method_meshnode_on_peer_connected(uint64_t ptr, RustBuffer peer_id, Status *st)
{
    AUTO char *p = arg_str(peer_id);
    SELF(Node, NODE);
    if (!self || peer(self, p)) return;
    PUSH(self->peers, self->npeers)->id = strdup(p);
    for (size_t i = 0; i < self->nledger && !st->code; i++) {
        if (self->ledger[i].dir != OUTGOING || self->ledger[i].sent) continue;
        W f = { 0 };
        tx_frame(&f, self->ledger[i].raw);
        send_to(self, p, &f, i + 1, st);
        free(f.p);
    }
}

void uniffi_nimmesh_core_fn_method_meshnode_on_peer_disconnected(uint64_t ptr, RustBuffer peer_id, Status *st)
{
    AUTO char *p = arg_str(peer_id);
    SELF(Node, NODE);
    Peer *q = self ? peer(self, p) : NULL;
    if (!q) return;
    free(q->id);
    *q = self->peers[--self->npeers];
    while (resolve(self, p, 0)) {}
}

void uniffi_nimmesh_core_fn_method_meshnode_on_send_result(uint64_t ptr, RustBuffer peer_id, int8_t ok, Status *st)
{
    AUTO char *p = arg_str(peer_id);
    SELF(Node, NODE);
    if (self) resolve(self, p, ok);
}

int32_t uniffi_nimmesh_core_fn_method_meshnode_peer_count(uint64_t ptr, Status *st)
{
    SELF(Node, NODE);
    return self ? (int32_t) self->npeers : 0;
}

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_reachability(uint64_t ptr, Status *st)
{
    SELF(Node, NODE);
    int r = !self ? OFFLINE : self->gateway ? GATEWAY : self->npeers ? MESH : OFFLINE;
    for (size_t i = 0; r == MESH && i < self->npeers; i++)
        if (self->peers[i].gateway) r = GATEWAY;
    return one_u32(r);
}

int8_t uniffi_nimmesh_core_fn_method_meshnode_send_chat(uint64_t ptr, RustBuffer peer_id, RustBuffer text, uint64_t now_secs, Status *st)
{
    AUTO char *p = arg_str(peer_id);
    AUTO char *t = arg_str(text);
    SELF(Node, NODE);
    W f = { 0 };
    uint8_t h[32];
    if (!self || !peer(self, p)) return 0;
    put_u8(&f, F_CHAT);
    put_str(&f, self->nick);
    put_str(&f, t);
    put_u64(&f, now_secs);
    int ok = send_to(self, p, &f, 0, st);
    sha256(f.p, f.n, h);
    free(f.p);
    if (!ok) return 0;
    Chat *c = PUSH(self->chats, self->nchats);
    c->id = hex(h, 8), c->nick = strdup(self->nick), c->text = strdup(t), c->ms = now_secs * 1000, c->mine = 1;
    return 1;
}

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_chat_messages(uint64_t ptr, Status *st)
{
    SELF(Node, NODE);
    W w = { 0 };
    put_u32(&w, self ? self->nchats : 0);
    for (size_t i = 0; self && i < self->nchats; i++) {
        Chat *c = &self->chats[i];
        put_str(&w, c->id);
        put_str(&w, c->nick);
        put_str(&w, c->text);
        put_u64(&w, c->ms);
        put_u8(&w, c->mine);
    }
    return done(&w);
}

void uniffi_nimmesh_core_fn_method_meshnode_on_packet_received_from(uint64_t ptr, RustBuffer from, RustBuffer packet, Status *st)
{
    AUTO char *p = arg_str(from);
    size_t n;
    AUTO uint8_t *f = arg_bytes(packet, &n);
    SELF(Node, NODE);
    if (self) receive(self, p, f, n, st);
}

void uniffi_nimmesh_core_fn_method_meshnode_on_packet_received(uint64_t ptr, RustBuffer packet, Status *st)
{
    uniffi_nimmesh_core_fn_method_meshnode_on_packet_received_from(ptr, buf_of("", 0), packet, st);
}

/* Payments */

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_submit_signed_transfer(uint64_t ptr, RustBuffer transfer, Status *st)
{
    Rd r = rd(transfer);
    AUTO char *raw_hex = get_str(&r);
    free(transfer.data);
    size_t n = 0;
    AUTO uint8_t *raw = unhex(raw_hex, &n);
    SELF(Node, NODE);
    return self ? submit(self, raw, n, st) : buf_of("", 0);
}

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_submit_local_tx(uint64_t ptr, RustBuffer tx, Status *st)
{
    size_t n;
    AUTO uint8_t *raw = arg_bytes(tx, &n);
    SELF(Node, NODE);
    return self ? submit(self, raw, n, st) : buf_of("", 0);
}

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_payment_status(uint64_t ptr, RustBuffer rail, Status *st)
{
    size_t n;
    AUTO uint8_t *id = arg_bytes(rail, &n);
    SELF(Node, NODE);
    Entry *e = self ? entry(self, id, n) : NULL;
    return one_u32(e ? e->status : UNKNOWN);
}

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_settlement(uint64_t ptr, RustBuffer swap_id, Status *st)
{
    size_t n;
    AUTO uint8_t *id = arg_bytes(swap_id, &n);
    SELF(Node, NODE);
    Entry *e = self ? entry(self, id, n) : NULL;
    W w = { 0 };
    put_u8(&w, e && e->dir != RELAYED);
    if (e && e->dir != RELAYED) put_u32(&w, e->status), put_u32(&w, e->dir);
    return done(&w);
}

/* Watches for a transfer by its id; it counts as arrived once a peer frames it here. */
void uniffi_nimmesh_core_fn_method_meshnode_watch_incoming(uint64_t ptr, RustBuffer tx, Status *st)
{
    size_t n;
    AUTO uint8_t *id = arg_bytes(tx, &n);
    SELF(Node, NODE);
    if (!self) return;
    if (n != 32) {
        panic(st, "a transfer id is 32 bytes");
        return;
    }
    Entry *e = entry(self, id, n);
    if (!e) e = PUSH(self->ledger, self->nledger), memcpy(e->id, id, 32), e->status = PENDING;
    e->dir = INCOMING;
    if (e->raw) e->status = SENT;
}

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_relay_stats(uint64_t ptr, Status *st)
{
    SELF(Node, NODE);
    W w = { 0 };
    put_u64(&w, self ? self->payments_relayed : 0);
    put_u64(&w, self ? self->packets_relayed : 0);
    put_u32(&w, self && conserving(self) ? 2 : 1);
    return done(&w);
}

void uniffi_nimmesh_core_fn_method_meshnode_set_battery(uint64_t ptr, int8_t fraction, int8_t charging, Status *st)
{
    SELF(Node, NODE);
    if (self) self->battery = (uint8_t) fraction, self->charging = charging;
}

/* Balances and histories, from the transfers that this node has seen */

static Cache *cache(Node *n, const char *key)
{
    for (size_t i = 0; i < n->ncache; i++)
        if (!strcmp(n->cache[i].key, key)) return &n->cache[i];
    return NULL;
}

/* The key's transfers among the first upto ledger entries: written to w when given, counted. */
static size_t history(Node *n, const uint8_t pub[32], size_t upto, W *w, uint64_t *balance)
{
    char mine[45], to[37], other[45];
    uint64_t in = 0, out = 0;
    size_t k = 0;
    address(pub, 32, mine);
    compact(mine, to);
    for (size_t i = 0; i < upto; i++) {
        Entry *e = &n->ledger[i];
        Tx tx;
        if (!e->raw || e->status == FAILED) continue;
        tx_parse(e->raw, RAW, &tx);
        int incoming = !strcmp(tx.to, to), outgoing = !memcmp(tx.pub, pub, 32);
        if (!incoming && !outgoing) continue;
        k++;
        *(incoming ? &in : &out) += tx.value;
        if (!w) continue;
        AUTO char *id = hex(e->id, 32);
        if (incoming) address(tx.pub, 32, other);
        else spaced(tx.to, other);
        put_str(w, id);
        put_str(w, other);
        put_u64(w, tx.value);
        put_u64(w, e->at_ms);
        put_u8(w, incoming);
        put_u8(w, e->status == SENT);
        put_u32(w, e->head);
    }
    if (balance) *balance = in > out ? in - out : 0;
    return k;
}

static void query(uint64_t ptr, RustBuffer key_hex, int balance, Status *st)
{
    AUTO char *key = arg_str(key_hex);
    size_t n = 0;
    AUTO uint8_t *pub = unhex(key, &n);
    SELF(Node, NODE);
    if (!self) return;
    if (n != 32) {
        panic(st, "a public key is 64 hex digits");
        return;
    }
    Cache *c = cache(self, key);
    if (!c) (c = PUSH(self->cache, self->ncache))->key = strdup(key);
    if (balance) c->has_balance = 1, c->head = self->head, history(self, pub, self->nledger, NULL, &c->balance);
    else c->has_history = 1, c->history = self->nledger;
}

void uniffi_nimmesh_core_fn_method_meshnode_query_balance(uint64_t ptr, RustBuffer key, Status *st) { query(ptr, key, 1, st); }
void uniffi_nimmesh_core_fn_method_meshnode_query_tx_history(uint64_t ptr, RustBuffer key, Status *st) { query(ptr, key, 0, st); }

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_cached_balance(uint64_t ptr, RustBuffer key_hex, Status *st)
{
    AUTO char *key = arg_str(key_hex);
    SELF(Node, NODE);
    Cache *c = self ? cache(self, key) : NULL;
    W w = { 0 };
    put_u8(&w, c && c->has_balance);
    if (c && c->has_balance) put_u64(&w, c->balance), put_u32(&w, c->head), put_u8(&w, self->net);
    return done(&w);
}

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_cached_tx_history(uint64_t ptr, RustBuffer key_hex, Status *st)
{
    AUTO char *key = arg_str(key_hex);
    SELF(Node, NODE);
    Cache *c = self ? cache(self, key) : NULL;
    size_t n = 0;
    AUTO uint8_t *pub = unhex(key, &n);
    W items = { 0 }, w = { 0 };
    size_t k = c && c->has_history && n == 32 ? history(self, pub, c->history, &items, NULL) : 0;
    put_u32(&w, k);
    put(&w, items.p, items.n);
    free(items.p);
    return done(&w);
}

/* Chain height: the highest that transfers and peers have shown */

static RustBuffer opt_u32(int has, uint32_t v)
{
    W w = { 0 };
    put_u8(&w, has);
    if (has) put_u32(&w, v);
    return done(&w);
}

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_cached_head_height(uint64_t ptr, Status *st)
{
    SELF(Node, NODE);
    return opt_u32(self && self->head, self ? self->head : 0);
}

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_blocks_until_expiry(uint64_t ptr, uint32_t height, Status *st)
{
    SELF(Node, NODE);
    uint32_t head = self ? self->head : 0;
    return opt_u32(head != 0, height > head ? height - head : 0);
}

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_secs_until_expiry(uint64_t ptr, uint32_t height, Status *st)
{
    SELF(Node, NODE);
    uint32_t head = self ? self->head : 0;
    return opt_u32(head != 0, (height > head ? height - head : 0) * (BLOCK_MS / 1000));
}

void uniffi_nimmesh_core_fn_method_meshnode_request_sync(uint64_t ptr, Status *st)
{
    SELF(Node, NODE);
    if (self) self->sync_wanted = 1;
}

/* Asks the peers for their height once a sync is wanted; each answers with its beacon. */
void uniffi_nimmesh_core_fn_method_meshnode_poll_sync(uint64_t ptr, Status *st)
{
    SELF(Node, NODE);
    W f = { 0 };
    if (!self) return;
    job(self, 2, 0);
    put_u8(&f, F_SYNC);
    if (self->sync_wanted && broadcast(self, NULL, &f, NULL, st)) self->sync_wanted = 0;
    free(f.p);
    job(self, 2, 1);
}

/* While advertising: tells the peers this node's height and role, and its standing intent. */
void uniffi_nimmesh_core_fn_method_meshnode_poll_beacon(uint64_t ptr, Status *st)
{
    SELF(Node, NODE);
    W f = { 0 }, t = { 0 };
    if (!self) return;
    job(self, 1, 0);
    if (self->advertising) {
        beacon(self, &f);
        broadcast(self, NULL, &f, NULL, st);
        if (self->has_intent) {
            intent_frame(self, &t);
            broadcast(self, NULL, &t, NULL, st);
            self->metrics[READVERTISED]++;
        }
    }
    free(f.p), free(t.p);
    job(self, 1, 1);
}

void uniffi_nimmesh_core_fn_method_meshnode_stop_advertising(uint64_t ptr, Status *st)
{
    SELF(Node, NODE);
    if (self) self->advertising = 0;
}

void uniffi_nimmesh_core_fn_method_meshnode_shutdown(uint64_t ptr, Status *st)
{
    SELF(Node, NODE);
    if (!self) return;
    while (self->npeers && !st->code) {
        AUTO char *p = self->peers[--self->npeers].id;
        radio(self->radio, DISCONNECT, p, NULL, 0, st);
        while (resolve(self, p, 0)) {}
    }
    self->advertising = 0;
    if (!st->code) radio(self->radio, STOP, NULL, NULL, 0, st);
}

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_tick_stats(uint64_t ptr, Status *st)
{
    SELF(Node, NODE);
    W w = { 0 };
    for (int i = 0; i < 5; i++) put_u64(&w, self ? self->jobs[i] : 0);
    put_u64(&w, now_ms());
    return done(&w);
}

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_discovery_metrics(uint64_t ptr, Status *st)
{
    SELF(Node, NODE);
    W w = { 0 };
    for (int i = 0; i < 7; i++) put_u64(&w, self ? self->metrics[i] : 0);
    return done(&w);
}

/* Swaps */

static void htlc(const Swap *s, char out[45]) { address(s->id, 8, out); }

static Entry *funding(Node *n, const Swap *s)
{
    char a[45], to[37];
    htlc(s, a);
    compact(a, to);
    for (size_t i = 0; i < n->nledger; i++) {
        Tx tx;
        if (n->ledger[i].raw && n->ledger[i].status != FAILED && tx_parse(n->ledger[i].raw, RAW, &tx) && !strcmp(tx.to, to) && tx.value == s->nim)
            return &n->ledger[i];
    }
    return NULL;
}

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_active_swaps(uint64_t ptr, Status *st)
{
    SELF(Node, NODE);
    W w = { 0 };
    put_u32(&w, self ? active(self) : 0);
    for (size_t i = 0; self && i < self->nswaps; i++) {
        Swap *s = &self->swaps[i];
        if (s->phase >= SETTLED) continue;
        AUTO char *id = hex(s->id, 8);
        put_str(&w, id);
        put_u32(&w, s->phase);
        put_str(&w, s->note);
        put_u32(&w, s->attempts);
        put_u64(&w, s->verify_ms);
        put_u64(&w, s->start_ms);
        put_u64(&w, s->settled_ms);
    }
    return done(&w);
}

/* The transfer that funds the swap's NIM lock, valid from the height rounded down to cadence. */
static Swap *anchored(Node *n, const char *id_hex, uint64_t cadence, uint32_t *start)
{
    for (size_t i = 0; i < n->nswaps; i++) {
        AUTO char *id = hex(n->swaps[i].id, 8);
        if (strcmp(id, id_hex) || !n->swaps[i].gives_nim) continue;
        *start = cadence ? n->head / cadence * cadence : n->head;
        return &n->swaps[i];
    }
    return NULL;
}

RustBuffer uniffi_nimmesh_core_fn_method_meshnode_anchored_intent(uint64_t ptr, RustBuffer tx_id, uint64_t cadence, Status *st)
{
    AUTO char *id = arg_str(tx_id);
    SELF(Node, NODE);
    uint32_t start = 0;
    Swap *s = self ? anchored(self, id, cadence, &start) : NULL;
    W w = { 0 };
    char a[45];
    put_u8(&w, s != NULL);
    if (!s) return done(&w);
    htlc(s, a);
    put_str(&w, a);
    put_u64(&w, s->nim);
    put_u32(&w, start);
    put_u32(&w, self->net);
    return done(&w);
}

/*
 * One verification round for each active swap: an expired one aborts; a live initiator signs
 * and sends its NIM funding with its key; a funding transfer in the ledger moves the swap to
 * funded and, for the initiator, puts the lock in its book.
 */
void uniffi_nimmesh_core_fn_method_meshnode_poll_swap_fast(uint64_t ptr, Status *st)
{
    SELF(Node, NODE);
    if (!self) return;
    job(self, 3, 0);
    for (size_t i = 0; i < self->nswaps && !st->code; i++) {
        Swap *s = &self->swaps[i];
        if (s->phase >= SETTLED) continue;
        if (!s->attempts++) s->verify_ms = now_ms();
        if (self->head && self->head >= s->expiry) {
            s->phase = ABORTED, s->note = "expired before funding";
            continue;
        }
        if (s->phase >= FUNDED) continue;
        if (!funding(self, s) && s->gives_nim && self->key) {
            uint8_t raw[RAW];
            char a[45];
            AUTO char *why = NULL;
            uint32_t start = 0;
            AUTO char *id = hex(s->id, 8);
            anchored(self, id, 1, &start);
            htlc(s, a);
            if (sign_transfer(self->key, a, s->nim, start, self->net, raw, &why)) {
                panic(st, why);
                break;
            }
            free(submit(self, raw, RAW, st).data);
            s = &self->swaps[i];
        }
        Entry *e = funding(self, s);
        if (!e) {
            s->note = "awaiting NIM funding";
            continue;
        }
        s->phase = FUNDED, s->note = "NIM funding seen", s->settled_ms = now_ms() - s->start_ms;
        if (!self->book || !s->gives_nim) continue;
        Tx tx;
        char a[45];
        tx_parse(e->raw, RAW, &tx);
        htlc(s, a);
        Lock *l = PUSH(self->book->locks, self->book->n);
        l->contract = strdup(a), l->funding = hex(e->id, 32), l->value = s->nim;
        l->timeout = now_ms() + (s->expiry > tx.start ? s->expiry - tx.start : 0) * BLOCK_MS;
    }
    job(self, 3, 1);
}

/* ---- functions ---- */

RustBuffer uniffi_nimmesh_core_fn_func_core_version(Status *st) { return buf_of(VERSION, strlen(VERSION)); }
RustBuffer uniffi_nimmesh_core_fn_func_default_network(Status *st) { return one_u32(default_network()); }
int8_t uniffi_nimmesh_core_fn_func_network_wire_id(RustBuffer net, Status *st) { return arg_tag(net); }
int8_t uniffi_nimmesh_core_fn_func_network_is_loop_safe(RustBuffer net, Status *st) { return arg_tag(net) == TESTNET; }
int8_t uniffi_nimmesh_core_fn_func_mainnet_swap_armed(Status *st) { return 0; }
RustBuffer uniffi_nimmesh_core_fn_func_mainnet_swap_reason(Status *st) { return buf_of(SWAP_REASON, strlen(SWAP_REASON)); }

RustBuffer uniffi_nimmesh_core_fn_func_echo_bytes(RustBuffer b, Status *st) { return b; }

RustBuffer uniffi_nimmesh_core_fn_func_draw_swap_seed(Status *st)
{
    uint8_t seed[32];
    W w = { 0 };
    RAND_bytes(seed, 32);
    put_bytes(&w, seed, 32);
    return done(&w);
}

/* None once backed up or empty; else gentle, and one step up each for 1000 NIM and a week. */
RustBuffer uniffi_nimmesh_core_fn_func_backup_urgency(RustBuffer state, Status *st)
{
    Rd r = rd(state);
    int backed_up = get_u8(&r);
    uint64_t balance = get_u64(&r);
    uint32_t days = get_u32(&r);
    free(state.data);
    return one_u32(backed_up || !balance ? 1 : 2 + (balance >= 1000 * 100000ull) + (days >= 7));
}

static void evm_address(const uint8_t secret[32], char out[43])
{
    uint8_t h[32];
    sha256(secret, 32, h);
    AUTO char *s = hex(h + 12, 20);
    sprintf(out, "0x%s", s);
}

RustBuffer uniffi_nimmesh_core_fn_func_evm_address_for_secret(RustBuffer secret, Status *st)
{
    size_t n;
    AUTO uint8_t *s = arg_bytes(secret, &n);
    char a[43] = "";
    if (secret_ok(s, n)) evm_address(s, a);
    else fail(st, 2, "secret must be 32 bytes, not all zero");
    return buf_of(a, strlen(a));
}

/* A USDC transfer(to, amount) call from the secret's address: its hash and intrinsic gas. */
RustBuffer uniffi_nimmesh_core_fn_func_send_usdc_mainnet(RustBuffer config, Status *st)
{
    Rd r = rd(config);
    size_t n;
    AUTO uint8_t *secret = get_bytes(&r, &n);
    AUTO char *to = get_str(&r);
    uint64_t amount = get_u64(&r);
    AUTO char *rpc = get_str(&r);
    free(config.data);
    W w = { 0 };
    const char *bad = !secret_ok(secret, n) ? "source_secret must be 32 bytes, not all zero"
        : !evm_ok(to) ? "to_address must be 0x and 40 hex digits" : !amount ? "amount must be above zero"
        : !url_ok(rpc) ? "rpc url must be http or https" : NULL;
    if (bad) {
        fail(st, 2, bad);
        return done(&w);
    }
    char from[43];
    uint8_t call[20 + 68] = { 0xa9, 0x05, 0x9c, 0xbb }, h[32];
    size_t k;
    AUTO uint8_t *to_bytes = unhex(to + 2, &k);
    memcpy(call + 16, to_bytes, 20);
    be(call + 60, amount, 8);
    evm_address(secret, from);
    uint64_t gas = 21000;
    for (int i = 0; i < 68; i++) gas += call[i] ? 16 : 4;
    AUTO uint8_t *from_bytes = unhex(from + 2, &k);
    memcpy(call + 68, from_bytes, 20);
    sha256(call, sizeof call, h);
    AUTO char *hash = hex(h, 32);
    char tx_hash[67];
    sprintf(tx_hash, "0x%s", hash);
    put_str(&w, tx_hash);
    put_str(&w, from);
    put_u64(&w, amount);
    put_u64(&w, gas);
    put_u64(&w, 0);
    return done(&w);
}

/* "nimiq:" and the address without spaces, then "?amount=" in luna and an optional message. */
RustBuffer uniffi_nimmesh_core_fn_func_build_request_uri(RustBuffer addr, uint64_t amount, RustBuffer token, Status *st)
{
    AUTO char *a = arg_str(addr);
    AUTO char *message = arg_opt_str(token);
    char to[37], num[29];
    W w = { 0 }, uri = { 0 };
    put_u8(&w, compact(a, to));
    if (!w.p[0]) return done(&w);
    put(&uri, "nimiq:", 6);
    put(&uri, to, 36);
    put(&uri, num, snprintf(num, sizeof num, "?amount=%llu", (unsigned long long) amount));
    if (message) {
        put(&uri, "&message=", 9);
        for (const char *c = message; *c; c++) {
            if (strchr("-_.~", *c) || (*c >= '0' && *c <= '9') || ((*c | 32) >= 'a' && (*c | 32) <= 'z')) put(&uri, c, 1);
            else put(&uri, num, snprintf(num, sizeof num, "%%%02X", (uint8_t) *c));
        }
    }
    put_bytes(&w, uri.p, uri.n);
    free(uri.p);
    return done(&w);
}

RustBuffer uniffi_nimmesh_core_fn_func_parse_request_uri(RustBuffer uri_buf, Status *st)
{
    AUTO char *uri = arg_str(uri_buf);
    W w = { 0 }, message = { 0 };
    char to[37], a[45];
    unsigned long long amount = 0;
    int ok = !strncmp(uri, "nimiq:", 6), has_message = 0;
    char *query = ok ? strchr(uri, '?') : NULL;
    if (query) *query++ = 0;
    ok = ok && !strchr(uri + 6, ' ') && compact(uri + 6, to);
    for (char *save = NULL, *p = query ? strtok_r(query, "&", &save) : NULL; ok && p; p = strtok_r(NULL, "&", &save)) {
        if (!strncmp(p, "amount=", 7)) {
            char *end;
            errno = 0, amount = strtoull(p + 7, &end, 10);
            ok = p[7] >= '0' && p[7] <= '9' && !*end && !errno;
        } else if (!strncmp(p, "message=", 8)) {
            has_message = 1;
            for (char *c = p + 8; ok && *c; c++) {
                char b = *c;
                if (*c == '%') {
                    int hi = nibble(c[1]), lo = hi < 0 ? -1 : nibble(c[2]);
                    ok = lo >= 0, b = hi << 4 | lo, c += ok ? 2 : 0;
                }
                put(&message, &b, 1);
            }
        }
    }
    put_u8(&w, ok);
    if (ok) {
        spaced(to, a);
        put_str(&w, a);
        put_u64(&w, amount);
        put_u8(&w, has_message);
        if (has_message) put_bytes(&w, message.p, message.n);
    }
    free(message.p);
    return done(&w);
}

/* ---- the library's contract: rustbuffers, futures, version and checksums ---- */

RustBuffer ffi_nimmesh_core_rustbuffer_alloc(int64_t size, Status *st)
{
    RustBuffer b = { size, size, calloc(size > 0 ? size + 1 : 1, 1) };
    return b;
}

RustBuffer ffi_nimmesh_core_rustbuffer_from_bytes(ForeignBytes bytes, Status *st) { return buf_of(bytes.data, bytes.len); }
void ffi_nimmesh_core_rustbuffer_free(RustBuffer b, Status *st) { free(b.data); }

RustBuffer ffi_nimmesh_core_rustbuffer_reserve(RustBuffer b, int64_t additional, Status *st)
{
    if (b.capacity < b.len + additional) b.data = realloc(b.data, (b.capacity = b.len + additional) + 1);
    return b;
}

/* No call of this core is async, so no future exists: a poll is ready at once, and complete fails. */
#define FUTURE(name, T) \
    void ffi_nimmesh_core_rust_future_poll_##name(uint64_t h, void (*cb)(uint64_t, int8_t), uint64_t data) { cb(data, 0); } \
    void ffi_nimmesh_core_rust_future_cancel_##name(uint64_t h) {} \
    void ffi_nimmesh_core_rust_future_free_##name(uint64_t h) {} \
    T ffi_nimmesh_core_rust_future_complete_##name(uint64_t h, Status *st) \
    { \
        T zero; \
        memset(&zero, 0, sizeof zero); \
        panic(st, "no such future"); \
        return zero; \
    }
FUTURE(u8, uint8_t) FUTURE(i8, int8_t) FUTURE(u16, uint16_t) FUTURE(i16, int16_t)
FUTURE(u32, uint32_t) FUTURE(i32, int32_t) FUTURE(u64, uint64_t) FUTURE(i64, int64_t)
FUTURE(f32, float) FUTURE(f64, double) FUTURE(rust_buffer, RustBuffer)
void ffi_nimmesh_core_rust_future_poll_void(uint64_t h, void (*cb)(uint64_t, int8_t), uint64_t data) { cb(data, 0); }
void ffi_nimmesh_core_rust_future_cancel_void(uint64_t h) {}
void ffi_nimmesh_core_rust_future_free_void(uint64_t h) {}
void ffi_nimmesh_core_rust_future_complete_void(uint64_t h, Status *st) { panic(st, "no such future"); }

int32_t ffi_nimmesh_core_uniffi_contract_version(void) { return 30; }

#define CHECKSUM(name, v) int16_t uniffi_nimmesh_core_checksum_##name(void) { return v; }
CHECKSUM(func_core_version, 22550)
CHECKSUM(func_default_network, 24425)
CHECKSUM(func_echo_bytes, -29968)
CHECKSUM(func_network_is_loop_safe, -23723)
CHECKSUM(func_network_wire_id, 19594)
CHECKSUM(func_verify_signed_tx_hex, 13244)
CHECKSUM(func_backup_urgency, -25472)
CHECKSUM(func_build_request_uri, -10889)
CHECKSUM(func_parse_request_uri, -18804)
CHECKSUM(func_draw_swap_seed, 25652)
CHECKSUM(func_evm_address_for_secret, -7078)
CHECKSUM(func_mainnet_swap_armed, -11656)
CHECKSUM(func_mainnet_swap_reason, 12076)
CHECKSUM(func_send_usdc_mainnet, -31713)
CHECKSUM(method_appsigner_address, -23487)
CHECKSUM(method_appsigner_sign_transfer, -287)
CHECKSUM(method_delegatedsigner_sign_transfer_delegated, -26871)
CHECKSUM(method_enclavekey_public_key, -17933)
CHECKSUM(method_enclavekey_sign_content, 1217)
CHECKSUM(method_meshnode_chat_messages, -15911)
CHECKSUM(method_meshnode_send_chat, 27833)
CHECKSUM(method_meshnode_active_swaps, -25960)
CHECKSUM(method_meshnode_anchored_intent, 9395)
CHECKSUM(method_meshnode_blocks_until_expiry, 4885)
CHECKSUM(method_meshnode_cached_balance, -21289)
CHECKSUM(method_meshnode_cached_head_height, 5888)
CHECKSUM(method_meshnode_discovery_metrics, 12829)
CHECKSUM(method_meshnode_on_packet_received, -28123)
CHECKSUM(method_meshnode_on_packet_received_from, -17977)
CHECKSUM(method_meshnode_on_peer_connected, -1501)
CHECKSUM(method_meshnode_on_peer_disconnected, 14382)
CHECKSUM(method_meshnode_on_send_result, 13331)
CHECKSUM(method_meshnode_payment_status, 27925)
CHECKSUM(method_meshnode_peer_count, 28047)
CHECKSUM(method_meshnode_poll_beacon, 15144)
CHECKSUM(method_meshnode_poll_sync, 22548)
CHECKSUM(method_meshnode_query_balance, 4245)
CHECKSUM(method_meshnode_reachability, 5700)
CHECKSUM(method_meshnode_relay_stats, 7593)
CHECKSUM(method_meshnode_request_sync, 29448)
CHECKSUM(method_meshnode_secs_until_expiry, 10678)
CHECKSUM(method_meshnode_set_battery, -24692)
CHECKSUM(method_meshnode_settlement, -27314)
CHECKSUM(method_meshnode_shutdown, -18399)
CHECKSUM(method_meshnode_stop_advertising, 2372)
CHECKSUM(method_meshnode_submit_local_tx, 18706)
CHECKSUM(method_meshnode_submit_signed_transfer, -20601)
CHECKSUM(method_meshnode_watch_incoming, 28590)
CHECKSUM(method_meshnode_poll_swap_fast, 1695)
CHECKSUM(method_meshnode_tick_stats, -7535)
CHECKSUM(method_meshnode_cached_tx_history, 18013)
CHECKSUM(method_meshnode_query_tx_history, 14490)
CHECKSUM(method_bleradio_start_advertising, 31978)
CHECKSUM(method_bleradio_start_scanning, 23337)
CHECKSUM(method_bleradio_send, -30387)
CHECKSUM(method_bleradio_disconnect, -12443)
CHECKSUM(method_bleradio_stop, 20330)
CHECKSUM(method_livelockbook_locks, 4404)
CHECKSUM(method_nimhtlcrefunder_refund, 14386)
CHECKSUM(constructor_appsigner_new, -21273)
CHECKSUM(constructor_meshnode_new_gateway, 20669)
CHECKSUM(constructor_meshnode_new_gateway_mainnet, 27109)
CHECKSUM(constructor_meshnode_new_on_network, 7591)
CHECKSUM(constructor_meshnode_new, 32386)
CHECKSUM(constructor_meshnode_new_live_swap_initiator, -6528)
CHECKSUM(constructor_meshnode_new_live_swap_initiator_mainnet, 14578)
CHECKSUM(constructor_meshnode_new_live_swap_responder, 14724)
CHECKSUM(constructor_meshnode_new_live_swap_responder_mainnet, 196)
CHECKSUM(constructor_meshnode_new_swap_participant, 25119)
CHECKSUM(constructor_livelockbook_new, 20305)
CHECKSUM(constructor_nimhtlcrefunder_new, 2331)
CHECKSUM(constructor_nimhtlcrefunder_new_mainnet, -2647)
