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

// An MPEG-TS segment with one programme: PAT, PMT and one AAC audio stream of short silent ADTS
// frames, one every 1920 ticks of the 90 kHz clock, so a player can prepare and play it through.
const SEGMENT = (() => {
  const crc32Mpeg = (buf) => {
    let c = 0xffffffff;
    for (const byte of buf) {
      c ^= byte << 24;
      for (let k = 0; k < 8; k++) c = c & 0x80000000 ? ((c << 1) ^ 0x04c11db7) >>> 0 : (c << 1) >>> 0;
    }
    return c >>> 0;
  };
  const section = (tableId, body) => {
    const head = Buffer.from([tableId, 0xb0, 0, 0x00, 0x01, 0xc1, 0x00, 0x00]);
    head.writeUInt16BE(0xb000 | (5 + body.length + 4), 1);
    const crc = Buffer.alloc(4);
    crc.writeUInt32BE(crc32Mpeg(Buffer.concat([head, body])));
    return Buffer.concat([Buffer.from([0]), head, body, crc]);
  };
  // 188-byte packet; a short payload is padded in front by an adaptation field of stuffing bytes.
  const packet = (pid, payload, counter) => {
    const head = Buffer.from([0x47, 0x40 | (pid >> 8), pid & 0xff, 0x10 | counter]);
    if (payload.length === 184) return Buffer.concat([head, payload]);
    head[3] |= 0x20;
    const stuffing = 183 - payload.length;
    const field = Buffer.alloc(1 + stuffing, 0xff);
    field[0] = stuffing;
    if (stuffing > 0) field[1] = 0x00;
    return Buffer.concat([head, field, payload]);
  };
  const AUDIO_PID = 0x101;
  const pat = section(0x00, Buffer.from([0x00, 0x01, 0xf0, 0x00]));
  const pmt = section(0x02, Buffer.from([0xe1, 0x01, 0xf0, 0x00, 0x0f, 0xe1, 0x01, 0xf0, 0x00]));
  // ADTS header: AAC LC, 48 kHz, stereo, followed by a silent raw data block.
  const block = Buffer.from([0x21, 0x10, 0x04, 0x60, 0x8c, 0x1c]);
  const frameLength = 7 + block.length;
  const frame = Buffer.concat([Buffer.from([0xff, 0xf1, 0x4c, 0x80 | (frameLength >> 11),
    (frameLength >> 3) & 0xff, ((frameLength & 7) << 5) | 0x1f, 0xfc]), block]);
  const pts = (value) => Buffer.from([0x21 | ((value / 0x20000000) & 0x0e), (value >> 22) & 0xff,
    0x01 | ((value >> 14) & 0xfe), (value >> 7) & 0xff, 0x01 | ((value << 1) & 0xfe)]);
  const packets = [packet(0x0000, pat, 0), packet(0x1000, pmt, 0)];
  const frames = Math.round((SEGMENT_SECONDS * 48000) / 1024);
  for (let i = 0; i < frames; i++) {
    const pesHead = Buffer.from([0x00, 0x00, 0x01, 0xc0, 0, 0, 0x80, 0x80, 5]);
    pesHead.writeUInt16BE(3 + 5 + frame.length, 4);
    packets.push(packet(AUDIO_PID, Buffer.concat([pesHead, pts(90000 + i * 1920), frame]), i & 0x0f));
  }
  return Buffer.concat(packets);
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
