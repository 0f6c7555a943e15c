'use strict';
// What the app loads besides the API: placeholder images (solid-colour PNGs drawn on request),
// a short HLS stream per content item, a ClearKey licence and the page of web channels.

const crypto = require('crypto');
const zlib = require('zlib');

const CRC_TABLE = (() => {
  const table = new Uint32Array(256);
  for (let n = 0; n < 256; n++) {
    let c = n;
    for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
    table[n] = c >>> 0;
  }
  return table;
})();

function crc32(buf) {
  let c = 0xffffffff;
  for (const byte of buf) c = CRC_TABLE[(c ^ byte) & 0xff] ^ (c >>> 8);
  return (c ^ 0xffffffff) >>> 0;
}

function pngChunk(type, data) {
  const length = Buffer.alloc(4);
  length.writeUInt32BE(data.length);
  const body = Buffer.concat([Buffer.from(type, 'ascii'), data]);
  const crc = Buffer.alloc(4);
  crc.writeUInt32BE(crc32(body));
  return Buffer.concat([length, body, crc]);
}

// An RGB PNG of one colour ("rrggbb").
function solidPng(hex, width, height) {
  const rgb = Buffer.from(hex, 'hex');
  const header = Buffer.alloc(13);
  header.writeUInt32BE(width, 0);
  header.writeUInt32BE(height, 4);
  header[8] = 8; // bit depth
  header[9] = 2; // colour type RGB
  const row = Buffer.alloc(1 + width * 3);
  for (let x = 0; x < width; x++) rgb.copy(row, 1 + x * 3);
  const pixels = Buffer.concat(Array(height).fill(row));
  return Buffer.concat([
    Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
    pngChunk('IHDR', header),
    pngChunk('IDAT', zlib.deflateSync(pixels)),
    pngChunk('IEND', Buffer.alloc(0)),
  ]);
}

const pngCache = new Map();

function imagePng(hex, width, height) {
  const key = `${hex}:${width}x${height}`;
  if (!pngCache.has(key)) pngCache.set(key, solidPng(hex, width, height));
  return pngCache.get(key);
}

const SEGMENT_SECONDS = 4;

// Media playlist of one segment; live channels leave out ENDLIST so players keep reloading it.
function playlist(live) {
  return [
    '#EXTM3U',
    '#EXT-X-VERSION:3',
    `#EXT-X-TARGETDURATION:${SEGMENT_SECONDS}`,
    '#EXT-X-MEDIA-SEQUENCE:0',
    `#EXTINF:${SEGMENT_SECONDS.toFixed(1)},`,
    'segment0.ts',
    ...(live ? [] : ['#EXT-X-ENDLIST']),
    '',
  ].join('\n');
}

// An MPEG-TS segment of null packets: valid transport-stream framing, no programme data.
const SEGMENT = (() => {
  const packet = Buffer.alloc(188, 0xff);
  packet[0] = 0x47;
  packet[1] = 0x1f;
  packet[2] = 0xff;
  packet[3] = 0x10;
  return Buffer.concat(Array(16).fill(packet));
})();

// ClearKey licence (W3C EME JSON format): one 16-byte key per requested key id, derived from the
// content id so the same content always gets the same key.
function clearKeyLicence(contentId, request) {
  const kids = Array.isArray(request && request.kids) ? request.kids : [];
  const keys = kids.map((kid) => ({
    kty: 'oct',
    kid,
    k: crypto.createHash('sha256').update(`${contentId}:${kid}`).digest().subarray(0, 16)
      .toString('base64').replace(/\+/g, '-').replace(/\//g, '_').replace(/=+$/, ''),
  }));
  return { keys, type: (request && request.type) || 'temporary' };
}

function escapeHtml(text) {
  return String(text).replace(/[&<>"]/g, (c) => ({ '&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;' }[c]));
}

// Page of a web channel: a video element on the channel's stream, driven by the PlayerConfig
// scripts the app injects.
function webChannelPage(title, streamUrl) {
  return `<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1">
<title>${escapeHtml(title)}</title>
<style>html,body{margin:0;height:100%;background:#000;color:#fff;font-family:sans-serif}video{width:100%;height:100%}</style>
</head><body>
<video id="player" src="${escapeHtml(streamUrl)}" autoplay playsinline></video>
</body></html>
`;
}

module.exports = { imagePng, playlist, SEGMENT, clearKeyLicence, webChannelPage };
