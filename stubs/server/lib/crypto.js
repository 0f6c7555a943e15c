'use strict';
// Cryptography of the app's wire protocol: AES-CBC text fields, the request/response envelope,
// the Diffie-Hellman key hand-out, HS256 JWTs and the HMAC request signature.

const crypto = require('crypto');

// Base64 in either alphabet (standard or URL-safe), with or without padding and line breaks.
function fromBase64Any(text) {
  const clean = String(text).replace(/\s+/g, '').replace(/-/g, '+').replace(/_/g, '/');
  return Buffer.from(clean, 'base64');
}

function toBase64Url(buf) {
  return buf.toString('base64').replace(/\+/g, '-').replace(/\//g, '_');
}

function toBase64UrlNoPad(buf) {
  return toBase64Url(buf).replace(/=+$/, '');
}

function asKeyBytes(key) {
  return Buffer.isBuffer(key) ? key : Buffer.from(String(key), 'utf8');
}

function cbcAlgorithm(keyBytes) {
  const name = { 16: 'aes-128-cbc', 24: 'aes-192-cbc', 32: 'aes-256-cbc' }[keyBytes.length];
  if (!name) throw new Error(`AES key must be 16, 24 or 32 bytes, got ${keyBytes.length}`);
  return name;
}

// AES/CBC/PKCS5 of the UTF-8 text; key and iv are strings (their UTF-8 bytes) or Buffers.
// The result uses the URL-safe alphabet with padding, which the app's AESUtil.decrypt reads.
function aesEncrypt(text, key, iv) {
  const keyBytes = asKeyBytes(key);
  const cipher = crypto.createCipheriv(cbcAlgorithm(keyBytes), keyBytes, asKeyBytes(iv));
  return toBase64Url(Buffer.concat([cipher.update(String(text), 'utf8'), cipher.final()]));
}

// Inverse of aesEncrypt and of the app's AESUtil.encrypt; throws when the text does not decrypt.
function aesDecrypt(encoded, key, iv) {
  const keyBytes = asKeyBytes(key);
  const decipher = crypto.createDecipheriv(cbcAlgorithm(keyBytes), keyBytes, asKeyBytes(iv));
  return Buffer.concat([decipher.update(fromBase64Any(encoded)), decipher.final()]).toString('utf8');
}

function randomAlnum(length) {
  const alphabet = 'ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789';
  const bytes = crypto.randomBytes(length);
  let out = '';
  for (let i = 0; i < length; i++) out += alphabet[bytes[i] % alphabet.length];
  return out;
}

// A POST body as the app's interceptors send it: {data, headers, object, next}. "headers" is the
// 16-character envelope key in clear, or that key AES-encrypted with the server key pair once the
// app ran the Diffie-Hellman step. Returns the plaintext body.
function openEnvelope(raw, secKey, secIv) {
  let envelope;
  try {
    envelope = JSON.parse(raw);
  } catch (e) {
    throw new Error('Body is not JSON');
  }
  if (!envelope || typeof envelope.data !== 'string' || typeof envelope.headers !== 'string' ||
      typeof envelope.object !== 'string') {
    throw new Error('Body is not an encrypted envelope');
  }
  let key = envelope.headers.trim();
  if (key.length !== 16) key = aesDecrypt(key, secKey, secIv);
  return aesDecrypt(envelope.data, key, envelope.object);
}

// A reply in the same envelope; "nonces" feed the app's nonce pool, an empty "next" keeps its
// base URL.
function sealEnvelope(payload, nonces) {
  const key = randomAlnum(16);
  const iv = randomAlnum(16);
  const envelope = {
    data: aesEncrypt(JSON.stringify(payload), key, iv),
    headers: key,
    object: iv,
    next: aesEncrypt('', key, iv),
  };
  if (nonces && nonces.length) envelope.nonces = nonces;
  return envelope;
}

// The request signature of the app's E2EEncryptor: Base64(HMAC-SHA256(key = nonce, trimmed text)).
function requestHmac(text, nonce) {
  return crypto.createHmac('sha256', Buffer.from(nonce, 'utf8'))
    .update(Buffer.from(String(text).trim(), 'utf8')).digest('base64');
}

function sameBytes(a, b) {
  return a.length === b.length && crypto.timingSafeEqual(a, b);
}

// Oakley group 2 (1024-bit MODP), as DiffieHellmanHelper uses it.
const DH_P = BigInt('0xFFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B2251' +
  '4A08798E3404DDEF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BF' +
  'F5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE649286651ECE65381FFFFFFFFFFFFFFFF');
const DH_G = 2n;
const DH_BYTES = 128;

function modPow(base, exponent, modulus) {
  let result = 1n;
  base %= modulus;
  while (exponent > 0n) {
    if (exponent & 1n) result = (result * base) % modulus;
    base = (base * base) % modulus;
    exponent >>= 1n;
  }
  return result;
}

function bigIntFromBytes(buf) {
  return buf.length ? BigInt('0x' + buf.toString('hex')) : 0n;
}

function bytesFromBigInt(value, size) {
  let hex = value.toString(16);
  if (hex.length % 2) hex = '0' + hex;
  const raw = Buffer.from(hex, 'hex');
  if (!size || raw.length >= size) return raw;
  return Buffer.concat([Buffer.alloc(size - raw.length), raw]);
}

// Server half of profiles/validate-account: the client's public value (Base64 of a Java
// BigInteger) in, the server's public value and the AES-256 key/IV of the shared secret out.
// The secret is taken as Java's KeyAgreement gives it: big-endian, left-padded to 128 bytes.
function dhExchange(clientPublicB64) {
  const clientY = bigIntFromBytes(fromBase64Any(clientPublicB64));
  if (clientY <= 1n || clientY >= DH_P - 1n) throw new Error('Public key out of range');
  const privateX = bigIntFromBytes(crypto.randomBytes(32)) | 1n;
  const serverY = modPow(DH_G, privateX, DH_P);
  const secret = bytesFromBigInt(modPow(clientY, privateX, DH_P), DH_BYTES);
  return {
    serverPublic: bytesFromBigInt(serverY),
    key: secret.subarray(0, 32),
    iv: secret.subarray(32, 48),
  };
}

// AES-256-CBC with raw key/iv bytes, standard Base64 without line breaks (the app decodes these
// with Base64.NO_WRAP).
function aesEncryptRawStd(text, keyBytes, ivBytes) {
  const cipher = crypto.createCipheriv(cbcAlgorithm(keyBytes), keyBytes, ivBytes);
  return Buffer.concat([cipher.update(String(text), 'utf8'), cipher.final()]).toString('base64');
}

function signJwt(payload, keyBytes) {
  const header = toBase64UrlNoPad(Buffer.from(JSON.stringify({ alg: 'HS256', typ: 'JWT' })));
  const body = toBase64UrlNoPad(Buffer.from(JSON.stringify(payload)));
  const signature = crypto.createHmac('sha256', keyBytes).update(`${header}.${body}`).digest();
  return `${header}.${body}.${toBase64UrlNoPad(signature)}`;
}

// HS256 check of a compact JWT; returns its claims, or null when the token is malformed, not
// HS256, or signed with another key.
function verifyJwt(token, keyBytes) {
  const parts = String(token || '').trim().split('.');
  if (parts.length !== 3) return null;
  let header;
  let claims;
  try {
    header = JSON.parse(fromBase64Any(parts[0]).toString('utf8'));
    claims = JSON.parse(fromBase64Any(parts[1]).toString('utf8'));
  } catch (e) {
    return null;
  }
  if (!header || header.alg !== 'HS256') return null;
  const expected = crypto.createHmac('sha256', keyBytes).update(`${parts[0]}.${parts[1]}`).digest();
  if (!sameBytes(expected, fromBase64Any(parts[2]))) return null;
  return claims;
}

// The key the app's ProfileAuth signs with: UTF-8 of Base64NoWrap(user + ":" + password).
function credentialKey(user, password) {
  return Buffer.from(Buffer.from(`${user}:${password}`, 'utf8').toString('base64'), 'utf8');
}

// The login form's hashData before encryption: Base64NoWrap(HMAC-SHA256(key, email + password)).
function formHash(email, password, key) {
  return crypto.createHmac('sha256', Buffer.from(key, 'utf8')).update(`${email}${password}`, 'utf8').digest('base64');
}

module.exports = {
  aesEncrypt,
  aesDecrypt,
  aesEncryptRawStd,
  openEnvelope,
  sealEnvelope,
  requestHmac,
  sameBytes,
  dhExchange,
  signJwt,
  verifyJwt,
  credentialKey,
  formHash,
  randomAlnum,
  fromBase64Any,
};
