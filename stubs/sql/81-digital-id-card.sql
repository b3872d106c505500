-- Digital ID card and its check (app/identity/IdentityRepository.kt, IdScreens.kt, CardVerifier.kt):
-- id_cards, claim_id_card (once the identity check is verified), id_card_token (the
-- live QR's code, one a minute), report_lost_id_card (the card stops working and a new number is
-- issued) and verify_id_card (anyone holding the card's number, with or without the live code);
-- my_identity is in 82-identity-verification.sql.

create table if not exists public.id_cards (
  id          uuid primary key default gen_random_uuid(),
  user_id     uuid not null references auth.users on delete cascade,
  card_no     text not null unique,
  legal_name  text,
  status      text not null default 'active' check (status in ('active', 'lost', 'expired')),
  secret      text not null default md5(gen_random_uuid()::text),
  issued_at   timestamptz not null default now(),
  valid_until timestamptz not null default now() + interval '5 years'
);
alter table public.id_cards enable row level security;
drop policy if exists id_cards_own on public.id_cards;
create policy id_cards_own on public.id_cards for select to authenticated using (user_id = auth.uid());
grant select (id, user_id, card_no, legal_name, status, issued_at, valid_until) on public.id_cards to authenticated;

create or replace function private.active_id_card(p_user uuid) returns public.id_cards
language sql stable security definer set search_path = public as $$
  select * from public.id_cards where user_id = p_user and status = 'active' and valid_until > now()
   order by issued_at desc limit 1
$$;

-- The live code of a card for the minute [p_slot] (minutes since the epoch).
create or replace function private.id_card_code(c public.id_cards, p_slot bigint) returns text
language sql immutable as $$ select substr(md5(c.secret || ':' || p_slot), 1, 12) $$;

create or replace function private.new_id_card(p_user uuid) returns public.id_cards
language plpgsql security definer set search_path = public as $$
declare v public.id_cards;
begin
  insert into public.id_cards (user_id, card_no, legal_name)
  values (p_user, 'OC' || upper(substr(md5(gen_random_uuid()::text), 1, 8)),
          coalesce((select legal_name from public.identity_verifications where user_id = p_user),
                   (select full_name from public.profiles where id = p_user)))
  returning * into v;
  return v;
end $$;

create or replace function public.claim_id_card() returns jsonb
language plpgsql security definer set search_path = public as $$
declare v public.id_cards;
begin
  if not exists (select 1 from public.identity_verifications where user_id = auth.uid() and status = 'verified') then
    raise exception 'Finish your identity check first.' using errcode = 'P0001';
  end if;
  if (private.active_id_card(auth.uid())).id is not null then
    raise exception 'You already have an ID card.' using errcode = 'P0001';
  end if;
  v := private.new_id_card(auth.uid());
  return jsonb_build_object('card_no', v.card_no, 'status', v.status);
end $$;

create or replace function public.id_card_token() returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare v public.id_cards := private.active_id_card(auth.uid());
begin
  if v.id is null then return null; end if;
  return jsonb_build_object('card_no', v.card_no,
    'token', private.id_card_code(v, floor(extract(epoch from now()) / 60)::bigint),
    'expires_at', to_timestamp((floor(extract(epoch from now()) / 60) + 1) * 60));
end $$;

create or replace function public.report_lost_id_card() returns jsonb
language plpgsql security definer set search_path = public as $$
declare v public.id_cards := private.active_id_card(auth.uid());
begin
  if v.id is null then raise exception 'You have no active ID card.' using errcode = 'P0001'; end if;
  update public.id_cards set status = 'lost' where id = v.id;
  v := private.new_id_card(auth.uid());
  return jsonb_build_object('card_no', v.card_no, 'status', v.status);
end $$;

-- A card by its number: valid when active and unexpired; live when the code is this or the last
-- minute's (null when no code is given).
create or replace function public.verify_id_card(p_card_no text, p_token text) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare
  v public.id_cards;
  v_slot bigint := floor(extract(epoch from now()) / 60)::bigint;
begin
  select * into v from public.id_cards where card_no = upper(p_card_no);
  if not found then return jsonb_build_object('valid', false, 'status', 'unknown', 'card_no', upper(p_card_no)); end if;
  return jsonb_build_object(
    'valid', v.status = 'active' and v.valid_until > now(),
    'status', case when v.status = 'active' and v.valid_until <= now() then 'expired' else v.status end,
    'card_no', v.card_no, 'name', v.legal_name, 'valid_until', v.valid_until,
    'live', case when coalesce(p_token, '') = '' then null
                 else p_token in (private.id_card_code(v, v_slot), private.id_card_code(v, v_slot - 1)) end);
end $$;

grant execute on function public.claim_id_card(), public.id_card_token(),
  public.report_lost_id_card() to authenticated;
grant execute on function public.verify_id_card(text, text) to anon, authenticated;
