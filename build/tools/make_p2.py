#!/usr/bin/env python3
"""Writes the packed config assets (.p2) that AssetVersionReader reads.

File layout (AssetVersionReader): marker byte 2, int version, unsigned short unpacked size,
the CRC32 of the unpacked bytes as two unsigned shorts (high, low), then raw deflate data
(no zlib header). All header numbers are big-endian (DataInputStream). The unpacked bytes are
one FlatBuffers table, written here by hand (little-endian, root offset first).

Usage: python3 build/tools/make_p2.py [assets-dir]   (default: src/main/assets)
"""
import os
import struct
import sys
import urllib.parse
import zlib

VERSION = 1


def flatbuffer(fields):
    """fields: {slot: ('str', text) or ('int', value)}; absent slots read as null / 0."""
    nslots = max(fields) + 1 if fields else 0
    vtable_size = 4 + 2 * nslots
    vtable_pos = 4
    table_pos = vtable_pos + vtable_size
    table_pos += (-table_pos) % 4
    slots = sorted(fields)
    table_size = 4 + 4 * len(slots)
    field_pos = {slot: table_pos + 4 + 4 * i for i, slot in enumerate(slots)}

    buf = bytearray(table_pos + table_size)
    struct.pack_into('<I', buf, 0, table_pos)  # root: uoffset to the table
    struct.pack_into('<HH', buf, vtable_pos, vtable_size, table_size)
    for slot in slots:
        struct.pack_into('<H', buf, vtable_pos + 4 + 2 * slot, field_pos[slot] - table_pos)
    struct.pack_into('<i', buf, table_pos, table_pos - vtable_pos)  # soffset back to the vtable

    for slot in slots:
        kind, value = fields[slot]
        if kind == 'int':
            struct.pack_into('<i', buf, field_pos[slot], value)
        else:
            data = value.encode('utf-8')
            string_pos = len(buf)
            struct.pack_into('<I', buf, field_pos[slot], string_pos - field_pos[slot])
            buf += struct.pack('<I', len(data)) + data + b'\0'
            buf += b'\0' * ((-len(buf)) % 4)
    return bytes(buf)


def pack(payload, version=VERSION):
    if len(payload) > 0xFFFF:
        raise ValueError('unpacked size must fit an unsigned short')
    crc = zlib.crc32(payload) & 0xFFFFFFFF
    deflater = zlib.compressobj(9, zlib.DEFLATED, -15)
    body = deflater.compress(payload) + deflater.flush()
    return (bytes([2]) + struct.pack('>iHHH', version, len(payload), crc >> 16, crc & 0xFFFF)
            + body)


def endpoint_host(assets, key):
    """scheme://host:port of a URL in service_endpoints.properties."""
    with open(os.path.join(assets, 'service_endpoints.properties'), encoding='utf-8') as f:
        for line in f:
            name, sep, value = line.strip().partition('=')
            if sep and name.strip() == key:
                url = urllib.parse.urlsplit(value.strip())
                return '%s://%s' % (url.scheme, url.netloc)
    raise KeyError(key)


def files(assets):
    crash_host = endpoint_host(assets, 'crash.upload.url')
    return {
        # AceBaseProp: 0 uninstallFeedbackUrl, 1 serverUrl, 2 crashUrlHost2, 3 crashUrlHost1,
        # 4 officialUrl. Only the crash hosts are set: the crash stand-in server.
        'ace_base_prop.p2': {2: ('str', crash_host), 3: ('str', crash_host)},
        # AgeShareProp: 0 shareHost, 1 uploadHost1, 2 uploadHost2. No stand-in serves age
        # detection; the upload goes to this machine and ends in the uploader's failure path.
        'age_share_model.p2': {1: ('str', 'http://127.0.0.1:18607/age/v1/detect'),
                               2: ('str', 'http://127.0.0.1:18607/age/v1/detect')},
        # ArtFilterProfile: 0 requestHost, 1 enable. Empty table: the server filter is off.
        'art_filter_prop.p2': {},
    }


def main():
    assets = sys.argv[1] if len(sys.argv) > 1 else os.path.join('src', 'main', 'assets')
    for name, fields in files(assets).items():
        with open(os.path.join(assets, name), 'wb') as f:
            f.write(pack(flatbuffer(fields)))
        print('wrote', os.path.join(assets, name))


if __name__ == '__main__':
    main()
