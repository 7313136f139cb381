#!/usr/bin/env python3
"""Writes the placeholder art that the start path asks for and the first commit lacks.

Each image is one solid rectangle in a colour that tells its kind apart (backgrounds dark, text
strips darker so white text stays readable, buttons gold, logos each their own colour); a button
whose painter draws no label carries its word in dark capitals. Images go to src/main/resources
(read from the class path), sounds to src/main/assets. Run from the project root:
    python3 stubs/art/placeholders.py
The table is stubs/art/placeholders.txt: one line a file, "PATH WIDTHxHEIGHT RRGGBB [WORD]" for
an image, "PATH ani WIDTHxHEIGHT RRGGBB [ACTION ...]" for a one-frame animation whose actions
(STAND when none is named) each show that frame, and whose size is also a unit's hit box, "PATH
sound" for a sound, "PATH data TEXT" for a data file of one line that goes into the bundle res.zwog.
An image or animation that the code draws over other content (a border, a frame, a light, a
selection highlight) ends its line with the word "frame": it is then an outline in its colour, a
few pixels wide and transparent inside, so what lies under it still shows.
"""
import io
import os
import struct
import sys
import zipfile
import zlib

# 5x7 capitals and digits, one string of 7 rows of 5 bits a glyph.
GLYPHS = {
    'A': '01110 10001 10001 11111 10001 10001 10001', 'B': '11110 10001 10001 11110 10001 10001 11110',
    'C': '01111 10000 10000 10000 10000 10000 01111', 'D': '11110 10001 10001 10001 10001 10001 11110',
    'E': '11111 10000 10000 11110 10000 10000 11111', 'F': '11111 10000 10000 11110 10000 10000 10000',
    'G': '01111 10000 10000 10011 10001 10001 01111', 'H': '10001 10001 10001 11111 10001 10001 10001',
    'I': '11111 00100 00100 00100 00100 00100 11111', 'J': '00111 00010 00010 00010 00010 10010 01100',
    'K': '10001 10010 10100 11000 10100 10010 10001', 'L': '10000 10000 10000 10000 10000 10000 11111',
    'M': '10001 11011 10101 10101 10001 10001 10001', 'N': '10001 11001 10101 10011 10001 10001 10001',
    'O': '01110 10001 10001 10001 10001 10001 01110', 'P': '11110 10001 10001 11110 10000 10000 10000',
    'Q': '01110 10001 10001 10001 10101 10010 01101', 'R': '11110 10001 10001 11110 10100 10010 10001',
    'S': '01111 10000 10000 01110 00001 00001 11110', 'T': '11111 00100 00100 00100 00100 00100 00100',
    'U': '10001 10001 10001 10001 10001 10001 01110', 'V': '10001 10001 10001 10001 10001 01010 00100',
    'W': '10001 10001 10001 10101 10101 10101 01010', 'X': '10001 10001 01010 00100 01010 10001 10001',
    'Y': '10001 10001 01010 00100 00100 00100 00100', 'Z': '11111 00001 00010 00100 01000 10000 11111',
    '0': '01110 10011 10101 10101 10101 11001 01110', '1': '00100 01100 00100 00100 00100 00100 01110',
    '2': '01110 10001 00001 00010 00100 01000 11111', '3': '11110 00001 00001 01110 00001 00001 11110',
    '4': '00010 00110 01010 10010 11111 00010 00010', '5': '11111 10000 11110 00001 00001 10001 01110',
    '6': '01110 10000 10000 11110 10001 10001 01110', '7': '11111 00001 00010 00100 01000 01000 01000',
    '8': '01110 10001 10001 01110 10001 10001 01110', '9': '01110 10001 10001 01111 00001 00001 01110',
    ' ': '00000 00000 00000 00000 00000 00000 00000',
}


def png(width, height, colour, word=None, frame=False):
    """An indexed PNG: colour 0 the fill, colour 1 (dark) the word's pixels. A frame keeps colour 0
    for a border up to 4 px wide and fills the inside with colour 1, which tRNS makes transparent."""
    rows = [bytearray(width) for _ in range(height)]
    if frame:
        border = min(4, max(1, min(width, height) // 8))
        for row in rows[border:height - border]:
            row[border:width - border] = b'\x01' * (width - 2 * border)
    if word:
        scale = max(1, min(height * 3 // 5 // 7, width * 4 // 5 // (6 * len(word) - 1)))
        left = (width - (6 * len(word) - 1) * scale) // 2
        top = (height - 7 * scale) // 2
        for n, ch in enumerate(word):
            for gy, bits in enumerate(GLYPHS[ch].split()):
                for gx, bit in enumerate(bits):
                    if bit == '1':
                        for dy in range(scale):
                            row = rows[top + gy * scale + dy]
                            x0 = left + (n * 6 + gx) * scale
                            row[x0:x0 + scale] = b'\x01' * scale
    raw = b''.join(b'\x00' + bytes(r) for r in rows)
    fill = bytes.fromhex(colour)
    text = bytes(c // 4 for c in fill)

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)

    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 3, 0, 0, 0))
            + chunk(b'PLTE', fill + text) + (chunk(b'tRNS', b'\xff\x00') if frame else b'')
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def ani(image, width, height, actions):
    """An animation file as AnimationData and UiAnimation read it: the image, then one record of
    one anchor (the whole image), one part placing it centred, one sequence a named action, each
    that one part, and the size (read as start index and duration; Mob takes them as its width
    and hit height)."""
    record = struct.pack('>h4h', 1, 0, 0, width, height)
    record += struct.pack('>3h', 1, 0, 0) + struct.pack('>h', 1) + struct.pack('>3hb', 0, -width // 2, -height // 2, 0)
    record += struct.pack('>b', len(actions))
    for name in actions:
        record += struct.pack('>hh', 0, len(name)) + name.encode('ascii') + struct.pack('>bhb', 1, 0, 0)
    record += struct.pack('>hhii', width, height, 0, 0)
    return struct.pack('>i', len(image)) + image + struct.pack('>b', 1) + struct.pack('>hi', 0, len(record)) + record


def bundle(entries):
    """res.zwog, the zip that ResourceExtractor unpacks into the data directory at the resource
    check; each file carries the 3-byte header that AndroidStorage.openDataFile skips."""
    out = io.BytesIO()
    with zipfile.ZipFile(out, 'w', zipfile.ZIP_DEFLATED) as z:
        for name, text in entries:
            info = zipfile.ZipInfo(name.lstrip('/'), date_time=(2020, 1, 1, 0, 0, 0))
            info.compress_type = zipfile.ZIP_DEFLATED
            z.writestr(info, b'\x01\x02\x03' + text.encode('utf-8') + b'\n')
    return out.getvalue()


def main():
    root = os.getcwd()
    bundled = []
    table = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'placeholders.txt')
    for line in open(table, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        words = line.split()
        path = words[0]
        if words[1] == 'data':
            bundled.append((path, line.split(None, 2)[2]))
            continue
        frame = words[-1] == 'frame'
        if frame:
            words = words[:-1]
        if words[1] == 'ani':
            w, h = (int(v) for v in words[2].split('x'))
            out = os.path.join(root, 'src/main/resources', path.lstrip('/'))
            data = ani(png(w, h, words[3], frame=frame), w, h, words[4:] or ['STAND'])
        elif words[1] == 'sound':
            out = os.path.join(root, 'src/main/assets', path.lstrip('/'))
            data = SOUND
        else:
            w, h = (int(v) for v in words[1].split('x'))
            out = os.path.join(root, 'src/main/resources', path.lstrip('/'))
            data = png(w, h, words[2], ' '.join(words[3:]) or None, frame)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'wb') as f:
            f.write(data)
    if bundled:
        out = os.path.join(root, 'src/main/resources/com/ralbero/platform/a/res.zwog')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'wb') as f:
            f.write(bundle(bundled))


class Bits:
    """Vorbis packs its setup header least significant bit first."""

    def __init__(self):
        self.bytes = bytearray()
        self.count = 0

    def put(self, value, width):
        for i in range(width):
            if self.count % 8 == 0:
                self.bytes.append(0)
            if (value >> i) & 1:
                self.bytes[-1] |= 1 << (self.count % 8)
            self.count += 1


def ogg_crc(data):
    crc = 0
    for c in data:
        crc ^= c << 24
        for _ in range(8):
            crc = ((crc << 1) ^ 0x04c11db7) if crc & 0x80000000 else crc << 1
        crc &= 0xffffffff
    return crc


def ogg_page(packets, sequence, flags):
    lacing = bytearray()
    for p in packets:
        lacing += b'\xff' * (len(p) // 255) + bytes([len(p) % 255])
    head = b'OggS' + struct.pack('<BBqIII', 0, flags, 0, 1, sequence, 0) + bytes([len(lacing)]) + lacing
    body = b''.join(packets)
    return head[:22] + struct.pack('<I', ogg_crc(head + body)) + head[26:] + body


def sound():
    """The smallest Ogg Vorbis file: its three headers (mono, 8000 Hz, one codebook, floor,
    residue, mapping and mode) and no audio."""
    ident = b'\x01vorbis' + struct.pack('<IBIiiiB', 0, 1, 8000, 0, 0, 0, 0x88) + b'\x01'
    comment = b'\x03vorbis' + struct.pack('<II', 0, 0) + b'\x01'
    b = Bits()
    for field in ((5, 8), (ord('v'), 8), (ord('o'), 8), (ord('r'), 8), (ord('b'), 8), (ord('i'), 8),
                  (ord('s'), 8), (0, 8), (0x564342, 24), (1, 16), (2, 24), (0, 1), (0, 1), (0, 5),
                  (0, 5), (0, 4), (0, 6), (0, 16), (0, 6), (1, 16), (0, 5), (0, 2), (4, 4), (0, 6),
                  (0, 16), (0, 24), (0, 24), (0, 24), (0, 6), (0, 8), (0, 3), (0, 1), (0, 6), (0, 16),
                  (0, 1), (0, 1), (0, 2), (0, 8), (0, 8), (0, 8), (0, 6), (0, 1), (0, 16), (0, 16),
                  (0, 8), (1, 1)):
        b.put(*field)
    return ogg_page([ident], 0, 2) + ogg_page([comment, bytes(b.bytes)], 1, 4)


SOUND = sound()

if __name__ == '__main__':
    sys.exit(main())
