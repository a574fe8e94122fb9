#!/usr/bin/env python3
"""Writes the game's data resources into src/main/resources: the screen flow (65550), the
links (65563) and the soft-key command table (131091). Run it after changing this file."""
import os
import struct

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "resources")
NONE, NEXT, BACK = 255, 254, 253

MOVES = []


def move(action, target=NONE):
    """A target that runs an action, then goes to target."""
    MOVES.append((action, target))
    return 100 + len(MOVES) - 1


def i32(value):
    return struct.pack(">i", value)


NOREF = b"\x00"  # an image-or-icon reference: none


def item(text, target):
    return b"\x00" + i32(text) + NOREF + bytes([target])


def option(text, options, target):
    return (b"\x01" + i32(text) + NOREF + bytes([len(options)])
            + b"".join(i32(o) for o in options) + NOREF + bytes([target]))


def two(text, text2):
    return b"\x03\x00" + i32(text) + i32(text2) + NOREF + bytes([0, NONE])


def line(text):
    return b"\x04" + i32(text) + NOREF


HIDDEN = item(105, NONE)
SOUND = [113, 114]


def screen(title, rows, left=(1, NONE), right=(5, NONE), layout=1, style=1, mode=0):
    return (bytes([len(rows), layout, style, mode]) + i32(title) + NOREF + b"\x00"
            + bytes([left[0], left[1], right[0], right[1]]) + b"".join(rows))


LISTS = {
    0: screen(100, [item(289, 2), item(102, 23), item(103, 1), item(104, 3), HIDDEN, item(106, 34),
                    item(107, 23), HIDDEN, item(108, 19), item(109, move(1)), HIDDEN], right=(0, NONE)),
    1: screen(103, [item(110, move(2, 41)), HIDDEN, item(111, move(6, 9)), HIDDEN]),
    2: screen(289, [item(134, 26), item(135, 35)]),
    3: screen(104, [HIDDEN, option(112, SOUND, move(18)), HIDDEN, HIDDEN, option(115, SOUND, move(21)),
                    item(116, 4)]),
    4: screen(117, [item(118, move(30, 3)), item(119, BACK)], mode=4),
    5: screen(120, [item(114, move(32, 20)), item(113, move(33, 20))], right=(0, NONE), style=0),
    8: screen(104, [item(11, BACK), option(112, SOUND, move(26)), HIDDEN, HIDDEN, option(115, SOUND, move(28))]),
    9: screen(121, [item(118, move(23, 27)), item(119, move(24, 27))], right=(0, NONE)),
    12: screen(122, [item(123, move(17, 27)), item(124, move(8, 27)), item(104, 8), item(106, 30),
                     item(125, move(22, 0))], right=(5, move(17, 27))),
    14: screen(126, [line(138), item(136, move(16, 40)), item(131, move(9, 27))], right=(0, NONE)),
    15: screen(127, [line(137), item(129, move(7, 27)), item(130, move(3, 0))], right=(0, NONE)),
    16: screen(128, [line(139), item(136, move(15, 40))], right=(0, NONE)),
    19: screen(108, [two(300 + n, 105) for n in range(15)], left=(0, NONE), layout=0),
}

COUNT, LIST, CUSTOM, FIRST = 44, 20, 14, 5
GROUPS = {0: [0, 1, 2, 3, 4, 9, 19, 23, 24, 25, 26, 28], 1: [8, 12, 14, 15, 16, 30, 31, 32, 33], 2: [27],
          4: [5, 20, 21]}
NEXTS = {20: 21, 21: 42, 24: 2, 25: 2, 28: 0, 30: 12, 31: 0, 32: 0, 33: 39}
# branch screens 34..43: (first, second)
BRANCHES = [(0, 37), (24, 25), (37, 0), (0, 28), (31, 32), (43, 41), (33, 33), (move(10, 27), 43),
            (36, 0), (38, 0)]


def flow():
    group = [NONE] * COUNT
    for g, ids in GROUPS.items():
        for screen_id in ids:
            group[screen_id] = g
    data = bytes([COUNT, LIST, CUSTOM, FIRST]) + bytes(group)
    data += bytes(NEXTS.get(n, NONE) for n in range(COUNT))
    data += bytes([len(MOVES)]) + b"".join(bytes(m) for m in MOVES)
    data += b"".join(bytes(b) for b in BRANCHES)
    for n in range(LIST):
        record = LISTS.get(n, b"")
        data += struct.pack(">H", len(record)) + record
    return data


# links: address text, title text, body text, image id
LINKS = [(500, 501, 502, -1), (503, 504, 505, -1), (506, 507, 508, -1)]
# soft-key commands: slot, label text, image id, kind (0 confirm, 2 back)
COMMANDS = [(1, 10, -1, 0), (5, 11, -1, 2)]

for name, data in [
    ("65550", flow()),
    ("65563", bytes([len(LINKS)]) + b"".join(b"".join(i32(v) for v in link) for link in LINKS)),
    ("131091", bytes([len(COMMANDS)]) + b"".join(bytes([s]) + i32(t) + i32(im) + bytes([k])
                                                 for s, t, im, k in COMMANDS)),
]:
    with open(os.path.join(OUT, name), "wb") as out:
        out.write(data)
